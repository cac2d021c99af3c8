package com.prirara.pay.core.flow.sdk;

import android.app.Activity;

import com.prirara.pay.alipay.AlipayPayer;
import com.prirara.pay.flow.PayResultListener;

/** SDK支付（支付宝）：用下单返回的订单信息拉起支付宝 */
public class SdkPayManager {

    public static void openActivity(Activity activity, String orderInfo, PayResultListener listener) {
        AlipayPayer.pay(activity, orderInfo, listener);
    }
}
