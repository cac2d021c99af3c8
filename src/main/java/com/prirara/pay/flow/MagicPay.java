/*
 * Static entry point for the pay flow. The start methods reject null params, then requestPayOrder
 * shows a blocking dialog and creates the order through PayService, handing the content to a
 * flow-specific callback (SDK, QR or checkout). Created orders are cached by platform plus order
 * id until a result broadcast clears them. startPayActivity instead delivers its result by local
 * broadcast, so it depends on registerReceiver having run.
 */
package com.prirara.pay.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.log.Logger;
import com.prirara.pay.callback.ListCallback;
import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.dialog.LoadingDialog2;
import com.prirara.pay.request.PayService;
import com.prirara.pay.api.model.PayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MagicPay {
    static final String TAG = "com.prirara.pay.a.c.m";

    /**
     * Cached platform list; PayPlatformListCallback fills it only from a non-empty reply.
     */
    static ArrayList<String> payPlatforms;
    /**
     * Shared receiver; null before registerReceiver succeeds and after unregisterReceiver.
     */
    static PayCallbackReceiver receiver;
    /**
     * Key is payPlatform and orderId concatenated with no separator: platform "p" with order "42"
     * gives "p42". The value is the server's order content.
     */
    static Map<String, String> paidOrders = new HashMap<>();
    private static Context appContext;

    /**
     * 注册到广播
     */
    public static void registerReceiver(Context context) {
        // Stored even when a receiver already exists, and this context is the one later used to
        // unregister.
        appContext = context;
        if (appContext != null && receiver == null) {
            receiver = new PayCallbackReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("magic_pay_callback_action");
            LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter);
            Logger.info(TAG, "[pay receiver register] ");
        }
    }

    public static void unregisterReceiver() {
        if (appContext != null && receiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
            Logger.info(TAG, "[pay receiver unregister] ");
        }
        // Cleared unconditionally, so a later registerReceiver builds a fresh receiver.
        receiver = null;
    }

    public static void refreshPayPlatforms() {
        loadPayPlatforms(null);
    }

    /**
     * The send methods broadcast under the action the receiver filters on, then clear paidOrders.
     * Any later order, for any platform, therefore goes back to the server.
     */
    public static void sendPayFailed(Context context, int code, String msg) {
        Intent intent = new Intent();
        intent.setAction("magic_pay_callback_action");
        intent.putExtra("event_type", "pay_failed");
        intent.putExtra("extra_code", code);
        intent.putExtra("extra_msg", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        MagicPay.paidOrders.clear();
    }

    public static void sendPaySuccess(Context context, String content) {
        Intent intent = new Intent();
        intent.setAction("magic_pay_callback_action");
        intent.putExtra("event_type", "pay_success");
        intent.putExtra("extra_content", content);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        MagicPay.paidOrders.clear();
    }

    public static void sendPayCancel(Context context) {
        Intent intent = new Intent();
        intent.setAction("magic_pay_callback_action");
        intent.putExtra("event_type", "pay_cancel");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        MagicPay.paidOrders.clear();
    }

    /**
     * Success here means an order exists, not that payment completed; the flow callback starts the
     * actual payment.
     */
    private static void requestPayOrder(final Activity activity,
                                             final PayParams2 payParams,
                                             final StringCallback callback) {
        if (payParams == null) {
            if (callback != null) {
                callback.onFailed(-10103, "[pay order failed] param is null.");
            }
            return;
        }

        String alreadyProcessedOrder = MagicPay.paidOrders.get(payParams.payPlatform+payParams.orderId);
        // A cached hit skips both dialog and request, and replays the earlier server content.
        if (!TextUtils.isEmpty(alreadyProcessedOrder)) {
            Logger.info(TAG, "[already pay order success] "+alreadyProcessedOrder);
            if (callback != null) {
                callback.onSuccess(alreadyProcessedOrder);
            }
            return;
        }

        //显示loading对话框
        final LoadingDialog2 loadingDialog = new LoadingDialog2(activity);
        // Not cancelable: it stays up until PayOrderDispatchCallback closes it on either outcome.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        //调用下单接口
        PayService.createOrder(payParams.toRequestParams(), new PayOrderDispatchCallback(loadingDialog, payParams, callback));
    }

    public static void startPay(Activity activity, PayParams2 payParams, PayResultListener listener) {
        if (payParams == null) {
            if (listener != null) {
                listener.onFailed(-10103, "[pay order failed] param is null.");
            }
            return;
        }
        requestPayOrder(activity, payParams, new SdkPayCallback(activity, listener));
    }

    public static void startAlipayPay(Activity activity, PayParams2 payParams, PayResultListener listener) {
        if (payParams == null) {
            if (listener != null) {
                listener.onFailed(-10103, "[pay order failed] param is null.");
            }
            return;
        }
        requestPayOrder(activity, payParams, new AlipayPayCallback(activity, payParams, listener));
    }

    public static void startCheckoutPay(Activity activity, PayParams2 payParams, PayResultListener listener) {
        if (payParams == null) {
            if (listener != null) {
                listener.onFailed(-10103, "[pay order failed] param is null.");
            }
            return;
        }
        requestPayOrder(activity, payParams, new CheckoutPayCallback(activity, payParams, listener));
    }

    /**
     * Runs on the UI thread and attaches the listener to the shared receiver. Without a registered
     * receiver, no result reaches it.
     */
    public static void startPayActivity(Activity activity, PayInfo payInfo,
                                        ArrayList<String> platforms,
                                        PayResultListener listener) {
        AppInfo.runOnUiThread(new StartPayActivityTask(listener, payInfo, activity, platforms));
    }

    public static void getPayPlatforms(ListCallback callback) {
        // A null or empty cache triggers a request; otherwise the cached list returns at once,
        // unrefreshed.
        if (payPlatforms == null || payPlatforms.size() <= 0) {
            loadPayPlatforms(callback);
        } else {
            if (callback != null) {
                callback.onSuccess(payPlatforms);
            }
        }
    }

    private static void loadPayPlatforms(ListCallback callback) {
        // An empty app key makes PayService report -10001, which PayPlatformListCallback then
        // turns into -10101.
        String appKey = AppInfo.getAppKey();
        PayService.loadPayPlatforms(appKey, new PayPlatformListCallback(callback));
    }
}
