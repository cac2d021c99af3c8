package com.zeus.pay.api;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

public final class ZeusPay implements IZeusPay {

    private static final String I_ZEUS_PAY = "com.zeus.pay.impl.order.PayManager";
    private static final Object LOCK = new Object();
    private static ZeusPay sInstance;

    private IZeusPay mImpl;

    private ZeusPay() {
        this.mImpl = (IZeusPay) ZeusApiImplManager.getApiImplObject(I_ZEUS_PAY);
    }

    public static ZeusPay getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPay();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void pay(Activity activity, PayParams payParams, OnPayListener onPayListener) {
        if (mImpl != null) {
            mImpl.pay(activity, payParams, onPayListener);
        }
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener onQueryPayOrderListener) {
        if (mImpl != null) {
            mImpl.queryPayOrderInfo(onQueryPayOrderListener);
        }
    }

    @Override
    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
        if (mImpl != null) {
            mImpl.gameReceivePaySuccess(payOrderInfo);
        }
    }

    @Override
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isFinish) {
        if (mImpl != null) {
            mImpl.reportOrderComplete(payOrderInfo, isFinish);
        }
    }
}
