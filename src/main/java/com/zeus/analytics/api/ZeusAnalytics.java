package com.zeus.analytics.api;

import com.zeus.core.api.ZeusApiImplManager;

import java.util.Map;

public final class ZeusAnalytics implements IZeusAnalytics {

    private static final String I_ZEUS_ANALYTICS = "com.zeus.analytics.impl.dispatch.AnalyticsManager";
    private static final Object LOCK = new Object();
    private static ZeusAnalytics sInstance;

    private IZeusAnalytics mImpl;

    private ZeusAnalytics() {
        this.mImpl = (IZeusAnalytics) ZeusApiImplManager.getApiImplObject(I_ZEUS_ANALYTICS);
    }

    public static ZeusAnalytics getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusAnalytics();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void customEvent(String eventId) {
        if (mImpl != null) {
            mImpl.customEvent(eventId);
        }
    }

    @Override
    public void customEvent(String eventId, Map<String, String> params) {
        if (mImpl != null) {
            mImpl.customEvent(eventId, params);
        }
    }

    @Override
    public void onLevelStart(String levelId, String scene) {
        if (mImpl != null) {
            mImpl.onLevelStart(levelId, scene);
        }
    }

    @Override
    public void onLevelFinish(String levelId) {
        if (mImpl != null) {
            mImpl.onLevelFinish(levelId);
        }
    }

    @Override
    public void onLevelFailed(String levelId) {
        if (mImpl != null) {
            mImpl.onLevelFailed(levelId);
        }
    }

    @Override
    public void onLevelGiveUp(String levelId) {
        if (mImpl != null) {
            mImpl.onLevelGiveUp(levelId);
        }
    }

    @Override
    public void onUnlockLevel(String levelId) {
        if (mImpl != null) {
            mImpl.onUnlockLevel(levelId);
        }
    }

    @Override
    public void onUserLv(int level) {
        if (mImpl != null) {
            mImpl.onUserLv(level);
        }
    }
}
