package com.zeus.core.impl.storage;

import android.content.Context;

import com.zeus.remoteconfig.manager.RemoteConfigManager;
import com.zeus.log.api.LogUtils;

/**
 * 开关与数值配置：取自远程配置（RemoteConfigManager）；测试环境下可由兑换码打开所有开关（SwitchStorage）
 */
public class ZeusStorageManager {

    private static final String TAG = ZeusStorageManager.class.getName();

    static final String PREF_NAME = "zeus_storage";

    static final String KEY_OPEN_ALL_SWITCHES = "open_all_switches";

    private static ZeusStorageManager instance;

    private static final Object LOCK = new Object();

    private Context context;

    private ZeusStorageManager() {
    }

    public static ZeusStorageManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ZeusStorageManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus storage init] ");
        this.context = context;
        RemoteConfigManager.getInstance().init(context);
    }

    public void destroy() {
        context = null;
        RemoteConfigManager.getInstance().reset();
    }

    public boolean getBoolean(String key) {
        if (isAllSwitchesOpen()) {
            LogUtils.d(TAG, "[all switches open] " + key);
            return true;
        }
        return RemoteConfigManager.getInstance().getBoolean(key);
    }

    public int getInt(String key) {
        return RemoteConfigManager.getInstance().getInt(key);
    }

    public float getFloat(String key) {
        return RemoteConfigManager.getInstance().getFloat(key);
    }

    /** 保存选择的广告平台（远程配置条件 ad platform 的取值） */
    public void setAdPlatform(String adPlatform) {
        LogUtils.d(TAG, "[ad platform] " + adPlatform);
        RemoteConfigManager.getInstance().setAdPlatform(adPlatform);
    }

    private boolean isAllSwitchesOpen() {
        return context != null && context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_OPEN_ALL_SWITCHES, false);
    }
}
