package com.zeus.core.impl.internal.action;

import android.app.Application;

import com.zeus.log.api.LogUtils;

/**
 * Actions注册。具体的Action不在本仓库中，这里只有注册与释放。
 */
public class ActionManager {

    private static final String TAG = ActionManager.class.getName();

    private static ActionManager instance;

    private static final Object LOCK = new Object();

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ActionManager();
                }
            }
        }
        return instance;
    }

    public void register(Application application) {
        LogUtils.d(TAG, "[register actions] " + application.getPackageName());
    }

    public void release() {
        LogUtils.d(TAG, "[release actions] ");
    }
}
