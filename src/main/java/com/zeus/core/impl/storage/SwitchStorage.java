package com.zeus.core.impl.storage;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

/**
 * 测试环境兑换码 open_all：打开所有开关（与 ZeusStorageManager 同一存储）
 */
public class SwitchStorage {

    private static final String TAG = SwitchStorage.class.getName();

    public static void openAllSwitches() {
        Context context = ZeusSDK.getInstance().getContext();
        if (context == null) return;
        LogUtils.d(TAG, "[open all switches] ");
        context.getSharedPreferences(ZeusStorageManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(ZeusStorageManager.KEY_OPEN_ALL_SWITCHES, true).apply();
    }
}
