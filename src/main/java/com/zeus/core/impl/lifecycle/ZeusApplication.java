package com.zeus.core.impl.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏的Application（AndroidManifest.xml 中的 android:name）：把各个回调交给 ZeusApplicationProxy
 */
public class ZeusApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ZeusApplicationProxy.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZeusApplicationProxy.init2(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusApplicationProxy.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ZeusApplicationProxy.dispatchLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ZeusApplicationProxy.dispatchTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ZeusApplicationProxy.dispatchTrimMemory(level);
    }
}
