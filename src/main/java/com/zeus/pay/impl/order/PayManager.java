/*
 * Acts as the pay module's single entry point. The one instance looks up the channel pay service
 * once, when it is built, and routes order queries, delivery reports and pay requests to it, while
 * order-result queries and order uploads go through AccountApi. Caller callbacks are wrapped so
 * results arrive on the main thread, and empty inputs fail through a posted task without reaching
 * the network. Without a pay service, queries fail with 12002, pay fails in PayTask after
 * validation, and reports are dropped.
 */
package com.zeus.pay.impl.order;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.service.control.ServiceController;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.IZeusPay;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.IPayService;

/**
 * 支付模块管理类
 */
public class PayManager implements IZeusPay {

    static final String TAG = "com.zeus.pay.impl.a.m";

    private static PayManager instance;
    private static final Object lock = new Object();

    /**
     * Stays null when the lookup does not return an IPayService. It is set only in the
     * constructor, so a service registered after the first getInstance call is not seen. PayTask
     * reads this field directly.
     */
    IPayService payService;

    public static PayManager getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from building two managers.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }

        return instance;
    }

    private PayManager() {
        IService channelService = ServiceController.getInstance().getService("pay_service");
        LogUtils.d(TAG, "[pay init] " + channelService); //打印
        if (channelService instanceof IPayService) {
            payService = (IPayService) channelService;
        }
    }

    /**
     * 主动获取支付信息
     *
     * @param listener 查询监听
     */
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        LogUtils.d(TAG, "[queryPayOrderInfo] ");
        if (payService != null) {
            payService.queryPayOrderInfo(new MainThreadQueryListener(this, listener));
        } else {
            // Not found channel pay plugin.
            if (listener != null) {
                // This failure is delivered directly on the calling thread, unlike the wrapped
                // path, which reaches the listener on the main thread.
                listener.onQueryFailed(12002, "channel pay plugin is null.");
            }
        }
    }

    /**
     * 通知支付服务游戏已收到支付成功。
     */
    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
        LogUtils.d(TAG, "[gameReceivePaySuccess] " + payOrderInfo); //打印
        if (payOrderInfo != null && payService != null) {
            payService.gameReceivePaySuccess(payOrderInfo);
        }
    }

    /**
     * 完成发货。
     *
     * @param payOrderInfo 支付结果信息
     * @param status       完成状态，如果是成功需要回调true，失败回调false
     */
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean status) {
        LogUtils.d(TAG, "[reportOrderComplete] "); //打印
        if (payOrderInfo == null) {
            // The payOrderInfo is null.
            LogUtils.w(TAG, "[reportOrderComplete] payOrderInfo is null");
            return;
        }
        if (payService != null) {
            payService.reportOrderComplete(payOrderInfo, status);
        }
    }

    @Override
    public void pay(Activity activity, PayParams payParams, OnPayListener listener) {
        // The Activity is not used; both overloads end in PayTask on the main thread.
        pay(payParams, listener);
    }

    /**
     * 支付游戏订单
     *
     * @param payParams 游戏支付参数
     * @param listener  支付监听
     */
    public void pay(final PayParams payParams, final OnPayListener listener) {
        //切换主线程
        ZeusSDK.getInstance().runOnMainThread(new PayTask(this, payParams, listener));
    }

    /**
     * 查询订单结果
     *
     * @param orderId  请求订单结果的订单号
     * @param callback 查询结果回调
     */
    public void queryOrderResult(String orderId, final RequestCallback callback) {
        LogUtils.d(TAG, "[queryOrderResult] " + orderId); //打印
        if (TextUtils.isEmpty(orderId)) {
            // Error: The orderId is null.
            //切换主线程
            ZeusSDK.getInstance().runOnMainThread(new QueryOrderNullIdTask(this, callback));
            return;
        }
        AccountApi.queryOrderResult(orderId, new QueryOrderCallback(this, callback));
    }

    public void uploadPayOrderInfo(String payOrderInfo, final RequestCallback callback) {
        LogUtils.d(TAG, "[uploadPayOrderInfo] " + payOrderInfo); //打印
        if (TextUtils.isEmpty(payOrderInfo)) {
            // Error: The order info is null.
            //切换主线程
            ZeusSDK.getInstance().runOnMainThread(new UploadNullOrderTask(this, callback));
            return;
        }
        AccountApi.uploadPayOrderInfo(payOrderInfo, new UploadCallback(this, callback));
    }
}
