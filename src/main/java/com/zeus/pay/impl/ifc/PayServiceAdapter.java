package com.zeus.pay.impl.ifc;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.pay.impl.order2.OrderIdGenerator;

/**
 * 渠道支付服务的适配类：为游戏的支付生成SDK订单号，交给渠道的 pay(PayInfo, OnChannelPayListener)。
 */
public abstract class PayServiceAdapter implements IPayService {

    static final String TAG = "com.zeus.pay.impl.ifc.PayServiceAdapter";

    private static int sequence;

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    public String getPayPlatform() {
        return null;
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void pay(PayParams payParams, OnPayListener listener) {
        PayInfo payInfo = new PayInfo(OrderIdGenerator.generateOrderId(ZeusSDK.getInstance().getChannelId(), ++sequence), payParams);
        LogUtils.d(TAG, "[channel pay] " + payInfo);
        ChannelPayAnalytics.payAnalytics(getPayPlatform(), "channel_call_pay", payInfo, null);
        pay(payInfo, new ChannelPayListener(payInfo, listener));
    }

    public void pay(PayInfo payInfo, OnChannelPayListener listener) {
        if (listener != null) {
            listener.onPayFailed(12003, "Not support pay.");
        }
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        if (listener != null) {
            listener.onQueryFailed(12002, "Not support query pay order.");
        }
    }

    @Override
    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
    }

    @Override
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean status) {
    }
}
