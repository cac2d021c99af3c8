package com.zeus.ads.impl.request;

public interface ResultCallback<T> {
    /**
     * 请求成功
     *
     * @param result 结果
     */
    void onSuccess(T result);

    /**
     * 请求失败
     *
     * @param code:   错误码
     * @param errMsg：错误原因
     */
    void onFailed(int code, String errMsg);
}
