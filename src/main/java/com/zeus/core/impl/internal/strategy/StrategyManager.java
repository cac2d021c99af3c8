package com.zeus.core.impl.internal.strategy;

import com.zeus.log.api.LogUtils;

/**
 * 策略管理。策略内容不在本仓库中，这里只有启动与释放。
 */
public class StrategyManager {

    private static final String TAG = StrategyManager.class.getName();

    private static StrategyManager instance;

    private static final Object LOCK = new Object();

    private StrategyManager() {
    }

    public static StrategyManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StrategyManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        LogUtils.d(TAG, "[strategy init] ");
    }

    public void release() {
        LogUtils.d(TAG, "[strategy release] ");
    }
}
