package com.zeus.pay.api;

import android.app.Activity;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

public interface IZeusPay {

    void pay(Activity activity, PayParams payParams, OnPayListener onPayListener);

    void queryPayOrderInfo(OnQueryPayOrderListener onQueryPayOrderListener);

    void gameReceivePaySuccess(PayOrderInfo payOrderInfo);

    void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isFinish);
}
