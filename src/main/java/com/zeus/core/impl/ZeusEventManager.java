package com.zeus.core.impl;

import com.zeus.core.impl.base.OnZeusEventListener;
import com.zeus.log.api.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK内部事件分发
 */
public class ZeusEventManager {

    private static final String TAG = ZeusEventManager.class.getName();

    private static ZeusEventManager instance;

    private static final Object LOCK = new Object();

    private final List<OnZeusEventListener> listeners = new CopyOnWriteArrayList<>();

    private ZeusEventManager() {
    }

    public static ZeusEventManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ZeusEventManager();
                }
            }
        }
        return instance;
    }

    public void setOnZeusEventListener(OnZeusEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onEvent(int eventCode, String data) {
        LogUtils.d(TAG, "[onEvent] eventCode=" + eventCode + ",data=" + data);
        for (OnZeusEventListener listener : listeners) {
            listener.onEvent(eventCode, data);
        }
    }
}
