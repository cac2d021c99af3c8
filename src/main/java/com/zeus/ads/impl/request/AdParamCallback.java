/*
 * Converts the raw posId response into an AdParam for a ResultCallback. Error codes are 2001 for
 * an empty body, 2002 when parsing gives null or isSuccess is false, and 2003 for any exception;
 * transport failures pass through with their own code and message.
 */
package com.zeus.ads.impl.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.impl.api.entity.AdParam;
import com.zeus.core.impl.base.net.RequestCallback;

/**
 * 广告PosId参数配置请求回调
 */
final class AdParamCallback implements RequestCallback {

    final ResultCallback callback;

    AdParamCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // The caller's onSuccess runs inside this try, so any exception it throws is caught and
        // reported again through onFailed as 2003.
        if (!TextUtils.isEmpty(result)) {
            try {
                AdParam adParam = JSON.parseObject(result, AdParam.class);
                if (adParam != null && adParam.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(adParam);
                    }
                } else {
                    // 数据解析失败或者请求失败
                    if (callback != null) {
                        // adParam may be null here, and the message then ends in "null".
                        callback.onFailed(2002, "load ad posId params error,request failed:" + adParam);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 解析异常或者数据解析错误
                if (callback != null) {
                    callback.onFailed(2003, "load ad posId params error,json format error:" + e.getMessage());
                }
            }
        } else {
            // 回包异常
            if (callback != null) {
                callback.onFailed(2001, "load ad posId params error,response is null.");
            }
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        // 请求失败
        if (callback != null) {
            callback.onFailed(errCode, errMsg);
        }
    }
}
