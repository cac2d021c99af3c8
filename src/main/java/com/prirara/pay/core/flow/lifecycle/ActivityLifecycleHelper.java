package com.prirara.pay.core.flow.lifecycle;

import com.prirara.pay.api.activity.MagicPayActivity;

/** 充值页面的生命周期转给收银台支付（微信H5） */
public class ActivityLifecycleHelper extends com.prirara.pay.wechat.ActivityLifecycleHelper {

    public static void onActivityDestroy(MagicPayActivity activity) {
        onHostDestroy(activity);
    }

    public static void onActivityPause(MagicPayActivity activity) {
        onHostPause(activity);
    }

    public static void onActivityResume(MagicPayActivity activity) {
        onHostResume(activity);
    }

    public static void onActivityStop(MagicPayActivity activity) {
        onHostStop(activity);
    }
}
