/*
 * Wraps a caller's query listener so each result from the channel pay service is logged when it
 * arrives and then delivered by a task posted to the main thread.
 */
package com.zeus.pay.impl.order;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * 将查询结果切换到主线程回调。
 */
class MainThreadQueryListener implements OnQueryPayOrderListener {

    final PayManager manager;
    /**
     * QueryFailTask and QuerySuccessTask read this field; it may be null, and they then drop the
     * result.
     */
    final OnQueryPayOrderListener listener;

    MainThreadQueryListener(PayManager manager, OnQueryPayOrderListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onQueryFailed(int code, String msg) {
        LogUtils.w(PayManager.TAG, "[onQueryFailed] code=" + code + ",msg=" + msg); //打印
        ZeusSDK.getInstance().runOnMainThread(new QueryFailTask(this, code, msg));
    }

    @Override
    public void onQuerySuccess(List<PayOrderInfo> orders) {
        LogUtils.d(PayManager.TAG, "[onQuerySuccess] " + orders); //打印
        ZeusSDK.getInstance().runOnMainThread(new QuerySuccessTask(this, orders));
    }
}
