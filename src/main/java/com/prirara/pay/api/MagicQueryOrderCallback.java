package com.prirara.pay.api;

import com.prirara.pay.api.model.PayInfo;

public interface MagicQueryOrderCallback {

    /** 订单有结果时回调 */
    void onSuccess(PayInfo payInfo);

    /**
     * 充值失败
     *
     * @param payInfo 充值信息
     * @param code 错误码
     * @param msg 错误描述
     */
    void onFailed(PayInfo payInfo, int code, String msg);
}
