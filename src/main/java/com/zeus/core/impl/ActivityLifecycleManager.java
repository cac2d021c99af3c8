package com.zeus.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.impl.base.lifecycle.IActivityLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏Activity生命周期的监听管理，由 ZeusActivityLifecycleImpl 分发
 */
public class ActivityLifecycleManager implements IActivityLifecycle {

    private static ActivityLifecycleManager instance;

    private static final Object LOCK = new Object();

    private final List<IActivityLifecycle> listeners = new CopyOnWriteArrayList<>();

    private ActivityLifecycleManager() {
    }

    public static ActivityLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }
        return instance;
    }

    public void addActivityLifecycleListener(IActivityLifecycle listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        for (IActivityLifecycle listener : listeners) {
            listener.onCreate(activity);
        }
    }

    @Override
    public void onStart() {
        for (IActivityLifecycle listener : listeners) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        for (IActivityLifecycle listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (IActivityLifecycle listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        for (IActivityLifecycle listener : listeners) {
            listener.onStop();
        }
    }

    @Override
    public void onRestart() {
        for (IActivityLifecycle listener : listeners) {
            listener.onRestart();
        }
    }

    @Override
    public void onDestroy() {
        for (IActivityLifecycle listener : listeners) {
            listener.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IActivityLifecycle listener : listeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityLifecycle listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean result = false;
        for (IActivityLifecycle listener : listeners) {
            if (listener.onBackPressed()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityLifecycle listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityLifecycle listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
