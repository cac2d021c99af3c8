/*
 * Receives condition configs fetched by RemoteConfigFetcher and hands a non-empty list to
 * RemoteConfigManager.parseConfigs, logging failures.
 */
package com.zeus.remoteconfig.manager;

import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.core.entity.ConfigInfo;
import com.zeus.remoteconfig.cache.ConditionConfigCallback;

import java.util.List;

class ConditionFetchCallback implements ConditionConfigCallback {

    final RemoteConfigManager manager;

    ConditionFetchCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(List<ConfigInfo> list) {
        // A null or empty result leaves the current items alone, so a bad fetch does not wipe
        // them.
        if (list != null && list.size() > 0) {
            manager.parseConfigs(list);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.w(RemoteConfigManager.LOG_TAG, "[fetch remote condition config failed] "
                + "code=" + code + ",msg=" + message);
    }

}
