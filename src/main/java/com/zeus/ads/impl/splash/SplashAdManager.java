/*
 * Singleton entry point for splash ads: it checks the caller's inputs, network and scene rules,
 * picks the first configured ad plugin that yields a splash ad, and shows it. Errors found here go
 * straight to the app's listener, while the chosen plugin ad reports through a forwarding listener
 * that relays events back to that same listener. Only one plugin splash ad is held at a time, and
 * each successful show or each destroy releases the previous one. startSplashActivity takes a
 * different route and hands the scene to ZeusSplashAdActivity instead of showing anything itself.
 */
package com.zeus.ads.impl.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.ads.impl.config.AdPlatformSelector;
import com.zeus.ads.impl.config.AdSceneManager;
import com.zeus.ads.impl.config.params.AdParamManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.util.List;
import java.util.Map;

public class SplashAdManager implements ISplashAd {

    /*package*/ final static String TAG = "com.zeus.ads.impl.b.d.f.b";
    private ISplashAd splashAd;
    private static volatile SplashAdManager instance;
    private static final Object LOCK = new Object();

    /**
     * Double-checked locking on LOCK; the volatile instance field makes the published object
     * visible to other threads.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    private SplashAdManager() {
    }

    /**
     * 广告回调
     */
    /*package*/ ISplashAdListener listener;

    /**
     * 插件回调转发
     */
    private ISplashAdListener forwardingListener = new SplashListenerForwarder(this);

    /**
     * 显示广告
     */
    public void startSplashActivity(Activity activity, String scene) {
        LogUtils.d(TAG, "[call show splash ad] " + scene);
        // Checks run in a fixed order and the first failure wins: a null activity reports 1201, no
        // network 2004 and an empty scene 1202, each without launching anything.
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1201, "activity or container is null.");
            }
            LogUtils.e(TAG, "[splash ad error] activity or container is null.");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[splash ad error] the network is unavailable.");
            return;
        }

        if (TextUtils.isEmpty(scene)) {
            if (listener != null) {
                listener.onAdError(1202, "scene is null.");
            }
            LogUtils.e(TAG, "[splash ad error] scene is null.");
            return;
        }
        
        Intent intent = new Intent(activity, ZeusSplashAdActivity.class);
        intent.putExtra("EXTRA_SPLASH_SCENE", scene);
        activity.startActivity(intent);
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "[splash ad destroy] ");
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        // Dropping the listener also silences the forwarder, which reads this field on every
        // event.
        listener = null;
    }

    @Override
    public void setAdListener(ISplashAdListener iSplashAdListener) {
        LogUtils.d(TAG, "[splash ad setAdListener] " + iSplashAdListener);
        // The field is package-visible so SplashListenerForwarder can reach the current listener;
        // a later call therefore replaces it even for an ad that is already showing.
        listener = iSplashAdListener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, int countDown, String scene) {
        LogUtils.d(TAG, "[call show splash ad] " + scene);
        if (activity == null || container == null) {
            if (listener != null) {
                listener.onAdError(1201, "activity or container is null.");
            }
            LogUtils.e(TAG, "[splash ad error] activity or container is null.");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[splash ad error] the network is unavailable.");
            return;
        }

        // Scene filtering applies only when a scene config exists; without one, every scene
        // passes, including an empty one.
        if (AdSceneManager.hasAdSceneConfig() && !AdSceneManager.isSceneAllowed(AdType.SPLASH, scene)) {
            if (listener != null) {
                listener.onAdError(1202, "splash ad can not show [" + scene + "] scene.");
            }
            return;
        }

        List<IAdPlugin> plugins = AdPlatformSelector.selectSplashPlugins(AdType.SPLASH, PluginManager.getInstance().getPlugins());
        if (plugins == null || plugins.size() <= 0) {
            if (listener != null) {
                listener.onAdError(1202, "selected ad plugin list is null.");
            }
            return;
        }

        // The previous ad is destroyed only after all checks pass, so a call that fails earlier
        // leaves it untouched.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        // Plugins are tried in the selector's order; a plugin is skipped when it is null, has no
        // params or no splashPosId, or returns no ad. For example, if the first plugin lacks
        // splashPosId and the second returns an ad, the second wins and later plugins are never
        // asked.
        for (IAdPlugin plugin : plugins) {
            if (plugin == null) continue;
            //获取自己渠道id
            Map<String, String> channelParams = AdParamManager.getAdParams(plugin.getAdPlatform());
            if (channelParams == null) continue;
            String adPosId = channelParams.get("splashPosId");
            String title = channelParams.get("splashAdTitle");
            String desc = channelParams.get("splashAdDesc");
            if (TextUtils.isEmpty(adPosId)) continue;
            splashAd = plugin.getSplashAd(activity, adPosId, title, desc, scene);
            if (splashAd != null) {
                break;
            }
        }

        if (splashAd != null) {
            // The ad reports through the forwarder rather than the app listener, so each event is
            // logged before being passed on.
            splashAd.setAdListener(forwardingListener);
            splashAd.show(activity, container, countDown, scene);
        } else {
            // Reached when no plugin produced an ad; splashAd is already null here because the
            // previous ad was destroyed above.
            if (listener != null) {
                listener.onAdError(1202, "splash ad is null..");
            }
        }
    }
}
