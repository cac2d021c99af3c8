package com.zeus.remoteconfig.manager;

import android.content.Context;

import com.zeus.core.impl.base.IService;

/**
 * 远端配置服务: 由 zeus_service_config 注册, 启动时读取缓存并拉取远端配置
 */
public class RemoteConfigService implements IService {

    @Override
    public void init(Context context) {
        RemoteConfigManager.getInstance().init(context);
        RemoteConfigManager.getInstance().fetchRemoteConfig();
    }

    @Override
    public void destroy() {
    }
}
