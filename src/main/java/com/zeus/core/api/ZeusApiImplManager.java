package com.zeus.core.api;

import com.zeus.log.api.LogUtils;

public final class ZeusApiImplManager {

    private static final String TAG = ZeusApiImplManager.class.getName();

    private ZeusApiImplManager() {
    }

    /** The implementation named by {@code className}: its getInstance() singleton, else a new instance; null when absent. */
    public static Object getApiImplObject(String className) {
        try {
            Class<?> implClass = Class.forName(className);
            try {
                return implClass.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                return implClass.getDeclaredConstructor().newInstance();
            }
        } catch (ClassNotFoundException e) {
            LogUtils.w(TAG, "[api impl not found] " + className);
        } catch (Throwable t) {
            LogUtils.e(TAG, "[create api impl failed] " + className, t);
        }
        return null;
    }
}
