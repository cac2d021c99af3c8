package com.zeus.core.impl.init;

import android.app.Activity;

import com.zeus.log.api.LogUtils;

/**
 * 登录（及实名认证）完成后的SDK初始化。登录后要做的事在 AuthManager.onLoginSuccess 中已各自调用，
 * 这里只记录初始化完成。
 */
public class SdkInitializer {

    private static final String TAG = SdkInitializer.class.getName();

    public static void init(Activity activity) {
        LogUtils.d(TAG, "[sdk init after login] " + activity);
    }
}
