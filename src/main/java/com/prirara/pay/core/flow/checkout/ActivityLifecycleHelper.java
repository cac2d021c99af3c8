package com.prirara.pay.core.flow.checkout;

import android.app.Activity;

import com.prirara.pay.flow.PayResultListener;
import com.prirara.pay.log.Logger;

import org.json.JSONObject;

/** 收银台支付（微信H5）：下单返回 {"url": 收银台地址, "rt": 查询支付结果的订单号} */
public class ActivityLifecycleHelper extends com.prirara.pay.wechat.ActivityLifecycleHelper {

    private static final String TAG = "com.prirara.pay.core.flow.checkout.ActivityLifecycleHelper";

    public static void startPay(Activity activity, String payPlatform, String content, PayResultListener listener) {
        try {
            JSONObject json = new JSONObject(content);
            pay(activity, json.getString("rt"), json.getString("url"), listener);
        } catch (Exception e) {
            Logger.error(TAG, "[" + payPlatform + " pay content error] " + content, e);
            if (listener != null) {
                listener.onFailed(-10002, "[pay content error] " + e.getMessage());
            }
        }
    }
}
