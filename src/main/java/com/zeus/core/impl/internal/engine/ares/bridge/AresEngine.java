package com.zeus.core.impl.internal.engine.ares.bridge;

import android.content.Context;

import com.zeus.log.api.LogUtils;

/**
 * Ares引擎（本地库 "ares"）的桥接。引擎的本地接口不在本仓库中，这里只加载本地库。
 */
public class AresEngine {

    private static final String TAG = AresEngine.class.getName();

    private static boolean enabled;

    private static boolean attached;

    public static void setEnabled(boolean enabled) {
        AresEngine.enabled = enabled;
    }

    public static void attach(Context base) {
        if (!enabled || attached) return;
        System.loadLibrary("ares");
        attached = true;
        LogUtils.d(TAG, "[ares engine attached] ");
    }

    public static void init(Context context) {
        LogUtils.d(TAG, "[ares engine init] attached=" + attached);
    }
}
