package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 由 ZeusApplicationProxy 转发 Application 回调的代理（meta-data ZEUS_APPLICATION_PROXY_NAME / ZEUS_GAME_APPLICATION）
 */
public interface IZeusApplication {

    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyLowMemory();

    void onProxyTerminate();

    void onProxyTrimMemory(int level);
}
