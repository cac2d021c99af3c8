package com.zeus.core.impl.service.sync;

import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.manager.RemoteConfigManager;

/**
 * 登录后刷新数据：重新拉取远程配置
 */
public class DataRefresher {

    private static final String TAG = DataRefresher.class.getName();

    public static void refresh() {
        LogUtils.d(TAG, "[refresh remote config after login] ");
        RemoteConfigManager.getInstance().fetchRemoteConfig();
    }
}
