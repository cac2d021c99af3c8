package com.zeus.config.api;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusConfig implements IZeusConfig {

    private static final String I_ZEUS_CONFIG = "com.zeus.remoteconfig.manager.RemoteConfigManager";
    private static final Object LOCK = new Object();
    private static ZeusConfig sInstance;

    private IZeusConfig mImpl;

    private ZeusConfig() {
        this.mImpl = (IZeusConfig) ZeusApiImplManager.getApiImplObject(I_ZEUS_CONFIG);
    }

    public static ZeusConfig getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusConfig();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean getBoolean(String key) {
        return mImpl != null && mImpl.getBoolean(key);
    }

    @Override
    public float getFloat(String key) {
        return mImpl != null ? mImpl.getFloat(key) : 0;
    }

    @Override
    public int getInt(String key) {
        return mImpl != null ? mImpl.getInt(key) : 0;
    }

    @Override
    public String getString(String key) {
        return mImpl != null ? mImpl.getString(key) : null;
    }
}
