/*
 * Static entry point that holds one PayService, created as an AppInfo by init, and forwards
 * destroy, init, onAuthSuccess, pay and queryOrderResult to it. Until init has run, destroy and
 * onAuthSuccess do nothing, while pay and queryOrderResult answer the callback with a failure.
 */
package com.prirara.pay.api;

import android.app.Activity;
import android.content.Context;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.api.model.PayInfo;

/** 充值服务 */
public class MagicSDK {

    /**
     * Shared by all calls; destroy does not clear it, so later calls still reach the same
     * instance.
     */
    private static PayService service;

    /** 释放服务 */
    public static void destroy() {
        if (service != null) service.destroy();
    }

    /** 初始化服务 */
    public static void init(Context context, String appKey) {
        // Only the first init creates the service; later calls re-run init on that instance with
        // the given appKey.
        if (service == null) service = new AppInfo();
        service.init(context, appKey);
    }

    /** 登录完成 */
    public static void onAuthSuccess() {
        if (service != null) service.onAuthSuccess();
    }

    /**
     * 充值
     *
     * @param activity 页面
     * @param payInfo 充值信息
     * @param callback 充值回调
     */
    public static void pay(Activity activity, PayInfo payInfo, MagicPayCallback callback) {
        if (service != null) {
            service.pay(activity, payInfo, callback);
        } else if (callback != null) {
            // Reports PAY_FAILED (-1) rather than throwing; with a null callback nothing happens.
            callback.onFailed(payInfo, PayResultCode.PAY_FAILED, "Please MagicSDK.init");
        }
    }

    /**
     * 查询订单结果
     *
     * @param payInfo 充值信息
     * @param callback 查询回调
     */
    public static void queryOrderResult(PayInfo payInfo, MagicQueryOrderCallback callback) {
        if (service != null) {
            service.queryOrderResult(payInfo, callback);
        } else if (callback != null) {
            callback.onFailed(payInfo, PayResultCode.PAY_FAILED, "Please MagicSDK.init");
        }
    }
}
