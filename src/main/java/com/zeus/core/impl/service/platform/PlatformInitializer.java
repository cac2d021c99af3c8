package com.zeus.core.impl.service.platform;

import android.app.Activity;

import com.zeus.log.api.LogUtils;

/**
 * 登录（及实名认证）完成后的平台初始化。平台服务在启动时已由 ServiceController.init 创建并初始化，
 * 登录成功已由 ServiceController.onAuthSuccess 通知，这里只记录初始化完成。
 */
public class PlatformInitializer {

    private static final String TAG = PlatformInitializer.class.getName();

    public static void init(Activity activity) {
        LogUtils.d(TAG, "[platform init after login] " + activity);
    }
}
