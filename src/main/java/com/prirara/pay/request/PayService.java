/*
 * Builds and sends the pay server calls: order creation by POST, and the platform list and pay
 * check by GET. Each call first looks up a configured URL by key and falls back to a fixed path
 * resolved against the host. An empty URL or input is rejected with -10001 before sending, and the
 * reply is parsed by the matching callback in this package.
 */
package com.prirara.pay.request;

import android.text.TextUtils;

import com.prirara.pay.callback.ListCallback;
import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayService {
    static final String TAG = "com.prirara.pay.a.b.g";
    public PayService() {}

    public static void createOrder(String params, StringCallback callback) {
        Logger.info(TAG, "[pay order params] "+params);
        String url = PayRequest.lookupUrl("chaos_pay_order");
        if (TextUtils.isEmpty(url)) {
            //地址兜底 参数
            url = PayRequest.resolveUrl("/yunsdk/chaos/client/paysdk/unifiedOrder");
        }
        // Params are posted as given; their format comes from the caller, e.g.
        // PayParams2.toRequestParams in MagicPay.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            PayRequest.postRequest(url, params, new CreateOrderCallback(callback));
        } else {
            if (callback != null) {
                callback.onFailed(-10001, "[pay order url or params is null] ");
            }
        }
    }

    public static void loadPayPlatforms(String appKey, ListCallback callback) {
        String url = PayRequest.lookupUrl("chaos_load_pay_platform");
        if (TextUtils.isEmpty(url)) {
            //地址兜底 参数
            url = PayRequest.resolveUrl("/yunsdk/chaos/client/paysdk/init");
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(appKey)) {
            try {
                // The app key is URL-encoded into the query, so "a b" becomes "a+b".
                url = url + "?appKey=" + URLEncoder.encode(appKey, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding throws, the assignment never happens and the request goes to the
                // base URL with no appKey parameter.
                e.printStackTrace();
            }
            PayRequest.getRequest(url, new PayPlatformCallback(callback));
        } else {
            if (callback != null) {
                callback.onFailed(-10001, "[load pay platform url or appKey is null] ");
            }
        }
    }

    public static void checkPay(String orderId, StringCallback callback) {
        String url = PayRequest.lookupUrl("chaos_check_pay");
        if (TextUtils.isEmpty(url)) {
            //地址兜底 参数
            url = PayRequest.resolveUrl("/yunsdk/chaos/client/paysdk/check");
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(orderId)) {
            try {
                // Same encoding as the app key; if it throws, the request is sent without orderId.
                url = url+"?orderId="+URLEncoder.encode(orderId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            PayRequest.getRequest(url, new CheckPayCallback(callback));
        } else {
            if (callback != null) {
                callback.onFailed(-10001, "[check pay url or order id is null] ");
            }
        }
    }
}
