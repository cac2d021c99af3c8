package com.zeus.pay.impl.ifc;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.ifc.entity.PayInfo;

/**
 * 渠道支付事件
 */
public class ChannelPayAnalytics {

    static final String TAG = "com.zeus.pay.impl.ifc.ChannelPayAnalytics";

    public static void payAnalytics(String payPlatform, String event, PayInfo payInfo, String msg) {
        LogUtils.d(TAG, "[" + event + "] platform=" + payPlatform + ",payInfo=" + payInfo + ",msg=" + msg);
    }
}
