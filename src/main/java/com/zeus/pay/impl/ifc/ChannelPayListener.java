package com.zeus.pay.impl.ifc;

import com.zeus.indulgence.impl.limit.IndulgenceManager;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;

/**
 * 渠道支付结果转给游戏的支付监听；支付成功时计入本月支付金额（防沉迷）。
 */
class ChannelPayListener implements OnChannelPayListener {

    final PayInfo payInfo;
    final OnPayListener listener;

    ChannelPayListener(PayInfo payInfo, OnPayListener listener) {
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    public void onPayCancel() {
        if (listener != null) {
            listener.onPayCancel();
        }
    }

    @Override
    public void onPayFailed(int code, String msg) {
        if (listener != null) {
            listener.onPayFailed(code, msg);
        }
    }

    @Override
    public void onPaySuccess(ChannelPayResult result) {
        IndulgenceManager.recordPayAmount(payInfo.getPayParams().getPrice() / 100F);
        if (listener != null) {
            listener.onPaySuccess(result);
        }
    }
}
