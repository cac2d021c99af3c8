package com.prirara.pay.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prirara.pay.api.MagicPayCallback;
import com.prirara.pay.api.MagicQueryOrderCallback;
import com.prirara.pay.api.PayService;
import com.prirara.pay.api.model.PayInfo;
import com.prirara.pay.flow.MagicPay;
import com.prirara.pay.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 充值服务的实现，及充值模块的线程工具 */
public class AppInfo implements PayService {

    static final String TAG = "com.prirara.pay.core.AppInfo";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        post(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void post(Runnable runnable) {
        post(runnable, 0);
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    @Override
    public void destroy() {
        MagicPay.unregisterReceiver();
    }

    @Override
    public void init(Context context, String appKey) {
        Logger.info(TAG, "[init] " + appKey);
        AppInfo.appKey = appKey;
        MagicPay.registerReceiver(context.getApplicationContext());
    }

    @Override
    public void onAuthSuccess() {
        MagicPay.refreshPayPlatforms();
    }

    /** 取支付方式，打开充值页面；结果经广播回到 callback */
    @Override
    public void pay(Activity activity, PayInfo payInfo, MagicPayCallback callback) {
        Logger.info(TAG, "[pay] " + payInfo);
        MagicPay.getPayPlatforms(new PayPlatformsCallback(activity, payInfo, callback));
    }

    /** 查询订单是否已支付 */
    @Override
    public void queryOrderResult(PayInfo payInfo, MagicQueryOrderCallback callback) {
        com.prirara.pay.request.PayService.checkPay(payInfo.orderId, new OrderResultCallback(payInfo, callback));
    }
}
