package com.prirara.pay.api;

import com.prirara.pay.api.model.PayInfo;

/** 支付回调 */
public interface MagicPayCallback extends MagicQueryOrderCallback {

    /** 订单有结果时回调 */
    @Override
    void onSuccess(PayInfo payInfo);

    /** 支付取消回调 */
    void onCancel(PayInfo payInfo);

    /**
     * 充值失败
     *
     * @param payInfo 充值信息
     * @param code 错误码
     * @param msg 错误描述
     */
    @Override
    void onFailed(PayInfo payInfo, int code, String msg);
}
