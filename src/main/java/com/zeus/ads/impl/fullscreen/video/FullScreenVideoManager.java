/*
 * Coordinates loading and showing of a fullscreen ad through one process-wide instance, and hands
 * every public call except setInnerAdListener and destroyActivityAds to
 * com.zeus.ads.api.impl.FullScreenVideoAdManager when PluginManager reports no plugins. loadAd
 * asks AdPlatformSelector for the plugins that serve fullscreen video and reads each plugin's
 * parameters from AdParamManager. From these it builds an ordered list of AdSlot objects, each
 * holding either a fullscreen video ad or an interstitial ad taken from a per-Activity cache, and
 * starts an AdLoader over that list. showAd recomputes readiness, prefers the first ready video ad
 * over the first ready interstitial, and applies AdSceneManager scene rules. Errors and load
 * notices go to the caller's listener or the inner listener, depending on the useInnerListener
 * flag set by the latest load or show call.
 */
package com.zeus.ads.impl.fullscreen.video;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.IZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.ads.impl.config.AdPlatformSelector;
import com.zeus.ads.impl.config.AdSceneManager;
import com.zeus.ads.impl.config.params.AdParamManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全屏视频广告管理
 *
 */
public class FullScreenVideoManager implements IZeusFullScreenVideoAd {
    final static String LOG_TAG = "com.zeus.ads.impl.b.d.b.j";

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static FullScreenVideoManager instance;
    private static final Object lock = new Object();

    /**
     * Checks for null again inside the lock, so two threads that both pass the first check create
     * only one instance.
     */
    public static FullScreenVideoManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FullScreenVideoManager();
                }
            }
        }
        return instance;
    }

    // 当前激活的全屏视频广告对象
    private IFullScreenVideoAd fullScreenVideoAd;

    // 保存目前激活的插屏广告对象
    private IInterstitialAd interstitialAd;

    // SDK使用者注册的回调
    IFullScreenVideoAdListener fullScreenVideoAdListener;

    // 记录Activity实例
    private WeakReference<Activity> activityRef;

    // 全屏视频广告和插屏广告对象缓存
    private Map<Integer, Map<String, IFullScreenVideoAd>> fullScreenVideoAdCache = new HashMap<>(1);
    /**
     * Like the map above, the outer key is Activity.hashCode() and the inner key is a position id,
     * so a repeated load for the same Activity and position reuses the ad object instead of asking
     * the plugin again.
     */
    private Map<Integer, Map<String, IInterstitialAd>> interstitialAdCache = new HashMap<>(1);

    // SDK内部注册回调
    private IFullScreenVideoAdListener fullScreenVideoInternalListener = new FullScreenVideoListener(this);

    /**
     * Both internal listeners receive this manager and are attached to whichever ad showAd picks,
     * so that ad's callbacks pass through here.
     */
    private IInterstitialAdListener interstitialInternalListener = new InterstitialListener(this);

    /**
     * Rebuilt by each fresh load in plugin order, and for each plugin in the order video, native
     * interstitial, interstitial; isReady and showAd scan it in this order, so earlier slots win.
     */
    private List<AdSlot> adSlots = new ArrayList<>();

    /**
     * Set by every loadAd and showAd call and never by anything else here; it selects
     * innerAdListener when true and fullScreenVideoAdListener when false.
     */
    boolean useInnerListener;
    /**
     * Cached result of the last isReady call, also read by loadAd to skip reloading.
     */
    boolean isAdReady;
    /**
     * Set to true just before AdLoader starts; while true, loadAd rejects new loads with code
     * 1902.
     */
    boolean isLoading;
    IFullScreenVideoAdListener innerAdListener;
    private String adScene;

    private FullScreenVideoManager() {
    }

    /**
     * Shortcut that routes callbacks to the caller's listener rather than the inner one.
     */
    public void showAd(Activity activity, String scene) {
        showAd(activity, scene, false);
    }

    /**
     * Shortcut that routes callbacks to the caller's listener rather than the inner one.
     */
    public void loadAd(Activity activity) {
        loadAd(activity, false);
    }

    @Override
    public void load(Activity activity) {
        // Without plugins the other manager handles the whole request, and this instance's state
        // is left untouched.
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.FullScreenVideoAdManager.getInstance().load(activity);
            return;
        }
        loadAd(activity);
    }

    @Override
    public void show(Activity activity, String scene) {
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.FullScreenVideoAdManager.getInstance().show(activity, scene);
            return;
        }
        showAd(activity, scene);
    }

    /**
     * Shows one ready ad. It fails with 1901 for a null activity, 1602 when nothing is ready and
     * 1902 when the scene is allowed for neither ad type.
     */
    public void showAd(Activity activity, String scene, boolean useInnerListener) {

        LogUtils.d(LOG_TAG, "[call show fullscreen video ad] " + scene);
        this.useInnerListener = useInnerListener;
        // The listener is chosen once here for the early error paths; the final scene error
        // chooses it again from the same flag.
        IFullScreenVideoAdListener errorListener = useInnerListener ? innerAdListener : fullScreenVideoAdListener;
        if (activity == null) {
            if (errorListener != null) {
                errorListener.onAdError(1901, "activity is null.");
            }
            LogUtils.e(LOG_TAG, "[fullscreen video ad error] activity is null.");

        } else {

            // A weak reference keeps the Activity collectable after it finishes.
            activityRef = new WeakReference<>(activity);
            adScene = scene;
            // Called only to refresh isAdReady from the current slots; the return value is ignored
            // and the field is read next.
            isReady();
            if (!isAdReady) {
                if (errorListener != null) {
                    errorListener.onAdError(1602, "fullscreen video ad is not loaded.");
                }
                LogUtils.e(LOG_TAG, "[fullscreen video ad is not loaded] please load ad first before show ad.");
                return;
            }

            // 更新当前激活广告对象
            if (fullScreenVideoAd != null) {
                // Detaching the listener stops a previously shown ad from reporting into the
                // internal listeners once a new ad takes over.
                fullScreenVideoAd.setAdListener(null);
                fullScreenVideoAd = null;
            }
            if (interstitialAd != null) {
                interstitialAd.setAdListener(null);
                interstitialAd = null;
            }

            if (adSlots != null && adSlots.size() > 0) {
                // The two loops run separately, so both a video ad and an interstitial can be
                // picked. With slots [videoA not ready, interB ready, videoC ready],
                // fullScreenVideoAd becomes videoC and interstitialAd becomes interB.
                for (AdSlot adSlot : adSlots) {
                    IFullScreenVideoAd ad = adSlot.getFullScreenVideoAd();
                    if (ad != null && ad.isReady()) {
                        fullScreenVideoAd = ad;
                        break;
                    }
                }
                for (AdSlot adSlot : adSlots) {
                    IInterstitialAd ad = adSlot.getInterstitialAd();
                    if (ad != null && ad.isReady()) {
                        interstitialAd = ad;
                        break;
                    }
                }
            }

            // Video takes precedence; if the scene is not allowed for fullscreen video, a ready
            // interstitial is tried even when a video ad is ready.
            if (fullScreenVideoAd != null && AdSceneManager.isSceneAllowed(AdType.FULLSCREEN_VIDEO, scene)) {
                fullScreenVideoAd.setAdListener(fullScreenVideoInternalListener);
                fullScreenVideoAd.setAdScene(scene);
                fullScreenVideoAd.show(activity, scene);
            } else if (interstitialAd != null && AdSceneManager.isSceneAllowed(AdType.INTERSTITIAL, scene)) {
                interstitialAd.setAdListener(interstitialInternalListener);
                interstitialAd.setAdScene(scene);
                interstitialAd.show(activity, scene, false);
            } else {
                // Reached when no ready ad of an allowed type exists, or both types are refused
                // for this scene.
                LogUtils.e(LOG_TAG, "[show fullscreen video ad] can not show [" + scene + "] scene.");
                if (useInnerListener) {
                    if (innerAdListener != null) {
                        innerAdListener.onAdError(1902, "fullscreen video ad can not show [" + scene + "] scene.");
                    }
                } else {
                    if (fullScreenVideoAdListener != null) {
                        fullScreenVideoAdListener.onAdError(1902, "fullscreen video ad can not show [" + scene + "] scene.");
                    }
                }
            }
        }
    }

    /**
     * Validates in a fixed order: null activity gives 1901, no network gives 2004, an already
     * ready ad reports onAdLoaded without reloading, and a load in progress gives 1902. Only then
     * are slots rebuilt and loading started.
     */
    public void loadAd(Activity activity, boolean useInnerListener) {
        LogUtils.d(LOG_TAG, "[call load fullscreen video ad] ");
        this.useInnerListener = useInnerListener;
        if (activity == null) {
            if (useInnerListener) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1901, "activity is null.");
                }
            } else {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onAdError(1901, "activity is null.");
                }
            }
            LogUtils.e(LOG_TAG, "[fullscreen video ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);

        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (useInnerListener) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(2004, "the network is unavailable.");
                }
            } else {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onAdError(2004, "the network is unavailable.");
                }
            }
            LogUtils.e(LOG_TAG, "[fullscreen video ad error] the network is unavailable.");
            return;
        }

        // Uses the value cached by the last isReady call, which may be stale if the ready ads have
        // since been shown.
        if (isAdReady) {
            LogUtils.d(LOG_TAG, "[fullscreen video ad is already loaded] ");
            if (useInnerListener) {
                // With no listener for the chosen route there is nobody to notify, so the call
                // simply ends.
                if (innerAdListener == null) {
                    return;
                }
            } else {
                if (fullScreenVideoAdListener == null) {
                    return;
                }
            }
            if (useInnerListener) {
                innerAdListener.onAdLoaded();
            } else {
                fullScreenVideoAdListener.onAdLoaded();
            }
            return;
        }

        if (isLoading) {
            if (useInnerListener) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902, "the fullscreen video ad is loading.");
                }
            } else {
                if (fullScreenVideoAdListener != null) {
                    fullScreenVideoAdListener.onAdError(1902, "the fullscreen video ad is loading.");
                }
            }
            LogUtils.e(LOG_TAG, "[fullscreen video ad error] the fullscreen video ad is loading.");
            return;
        }

        // Cleared only after the guards above, so a ready or still loading set of slots is never
        // discarded by a rejected call.
        adSlots.clear();

        // 筛选适用的普通广告插件列表
        List<IAdPlugin> adPlugins = AdPlatformSelector.selectNormalPlugins(AdType.FULLSCREEN_VIDEO, PluginManager.getInstance().getPlugins());
        // A null or empty plugin list is reported as no plugin found.
        if (adPlugins != null && adPlugins.size() > 0) {

            for (IAdPlugin plugin : adPlugins) {
                if (plugin == null) {
                    continue;
                }

                // Plugins with no configured parameters add no slot.
                Map<String, String> configParams = AdParamManager.getAdParams(plugin.getAdPlatform());
                if (configParams == null) {
                    continue;
                }

                // Inner maps are created on first use for each Activity so the lookups below never
                // see null.
                Map<String, IFullScreenVideoAd> fullScreenVideoAds = fullScreenVideoAdCache.get(activity.hashCode());
                if (fullScreenVideoAds == null) {
                    fullScreenVideoAds = new HashMap<>();
                    fullScreenVideoAdCache.put(activity.hashCode(), fullScreenVideoAds);
                }

                Map<String, IInterstitialAd> interstitialAds = interstitialAdCache.get(activity.hashCode());
                if (interstitialAds == null) {
                    interstitialAds = new HashMap<>();
                    interstitialAdCache.put(activity.hashCode(), interstitialAds);
                }

                // Each of the three position keys can add one slot, so a plugin configured with
                // all three contributes up to three slots, video first.
                String interstitialVideoPosId = configParams.get("interstitialVideoPosId");
                if (!TextUtils.isEmpty(interstitialVideoPosId)) {

                    // A cached object is reused as is; putting it back under the same key only
                    // replaces it with itself.
                    IFullScreenVideoAd fullScreenVideoAd = fullScreenVideoAds.get(interstitialVideoPosId);
                    if (fullScreenVideoAd == null) {
                        fullScreenVideoAd = plugin.getFullScreenVideoAd(activity, interstitialVideoPosId);
                    }
                    if (fullScreenVideoAd != null) {
                        fullScreenVideoAds.put(interstitialVideoPosId, fullScreenVideoAd);

                        AdSlot adSlot = new AdSlot();
                        adSlot.setAdPlatform(plugin.getAdPlatform());
                        adSlot.setPosId(interstitialVideoPosId);
                        adSlot.setFullScreenVideoAd(fullScreenVideoAd);
                        adSlots.add(adSlot);
                    }

                }

                String nativePosId = configParams.get("nativePosId");
                // Native interstitials also need plugin support and the selector's approval for
                // NATIVE_INTERSTITIAL, besides a non-empty id.
                if (!TextUtils.isEmpty(nativePosId) &&
                        plugin.isSupport(AdType.NATIVE_INTERSTITIAL) &&
                        AdPlatformSelector.isUseNative(AdType.NATIVE_INTERSTITIAL)) {

                    // Native and normal interstitials share one map keyed by position id, so if
                    // nativePosId equals interstitialPosId, the later lookup returns the native
                    // object.
                    IInterstitialAd interstitialAd = interstitialAds.get(nativePosId);
                    if (interstitialAd == null) {
                        interstitialAd = plugin.getNativeInterstitialAd(activity, nativePosId);
                    }
                    if (interstitialAd != null) {
                        interstitialAds.put(nativePosId, interstitialAd);

                        AdSlot adSlot = new AdSlot();
                        adSlot.setAdPlatform(plugin.getAdPlatform());
                        adSlot.setPosId(nativePosId);
                        adSlot.setInterstitialAd(interstitialAd);
                        adSlots.add(adSlot);
                    }

                }

                String interstitialPosId = configParams.get("interstitialPosId");
                if (!TextUtils.isEmpty(interstitialPosId)) {

                    IInterstitialAd interstitialAd = interstitialAds.get(interstitialPosId);
                    if (interstitialAd == null) {
                        interstitialAd = plugin.getInterstitialAd(activity, interstitialPosId);
                    }
                    if (interstitialAd != null) {
                        interstitialAds.put(interstitialPosId, interstitialAd);

                        AdSlot adSlot = new AdSlot();
                        adSlot.setAdPlatform(plugin.getAdPlatform());
                        adSlot.setPosId(interstitialPosId);
                        adSlot.setInterstitialAd(interstitialAd);
                        adSlots.add(adSlot);
                    }

                }

            }

            // Loading starts only if at least one plugin yielded an ad object; otherwise the
            // failure goes straight to the chosen listener.
            if (adSlots.size() > 0) {
                LogUtils.d(LOG_TAG, "[loading fullscreen video ad] " + adSlots);
                // Set before AdLoader starts so that a load call arriving meanwhile is refused.
                isLoading = true;
                // AdLoader receives the adSlots list itself, so a later loadAd that clears and
                // refills it changes what this loader holds.
                new AdLoader(adSlots, new AdLoadListener(this)).load();
            } else {
                LogUtils.e(LOG_TAG, "[fullscreen video ad create ad object failed] ");
                if (useInnerListener) {
                    if (innerAdListener == null) {
                        return;
                    }
                } else {
                    if (fullScreenVideoAdListener == null) {
                        return;
                    }
                }
                if (useInnerListener) {
                    innerAdListener.onAdError(1902, "fullscreen video ad create ad object failed.");
                } else {
                    fullScreenVideoAdListener.onAdError(1902, "fullscreen video ad create ad object failed.");
                }
            }

        } else {
            // Reached when the selector returns null or an empty list.
            LogUtils.e(LOG_TAG, "[fullscreen video ad is not found any ad plugin] ");
            if (useInnerListener) {
                if (innerAdListener == null) {
                    return;
                }
            } else {
                if (fullScreenVideoAdListener == null) {
                    return;
                }
            }
            if (useInnerListener) {
                innerAdListener.onAdError(1902, "fullscreen video ad is not found any ad plugin.");
            } else {
                fullScreenVideoAdListener.onAdError(1902, "fullscreen video ad is not found any ad plugin.");
            }
        }
    }

    /**
     * 设置回调监听
     */
    public void setAdListener(IFullScreenVideoAdListener adListener) {
        // With no plugins the listener goes only to the other manager, so
        // fullScreenVideoAdListener here stays as it was.
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.FullScreenVideoAdManager.getInstance().setAdListener(adListener);
            return;
        }
        LogUtils.d(LOG_TAG, "[fullscreen video ad setAdListener] " + adListener);
        this.fullScreenVideoAdListener = adListener;
    }

    /**
     * 销毁广告对象
     */
    public void destroy() {
        // Releases the active ads and every cached ad for all Activities, resets isAdReady and
        // drops the caller's listener. innerAdListener, isLoading and adScene keep their values.
        LogUtils.d(LOG_TAG, "[fullscreen video ad destroy] ");
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.FullScreenVideoAdManager.getInstance().destroy();
            return;
        }
        adSlots.clear();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.destroy();
            fullScreenVideoAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        isAdReady = false;
        fullScreenVideoAdListener = null;
        // Each cached ad is detached from its listener before being destroyed, so no callback
        // reaches this manager during teardown.
        if (interstitialAdCache != null) {
            for (Map.Entry<Integer, Map<String, IInterstitialAd>> entry : interstitialAdCache.entrySet()) {
                Map<String, IInterstitialAd> intersAds = entry.getValue();
                if (intersAds != null && intersAds.size() > 0) {
                    for (Map.Entry<String, IInterstitialAd> entryAd : intersAds.entrySet()) {
                        IInterstitialAd ad = entryAd.getValue();
                        if (ad != null) {
                            ad.setAdListener(null);
                            ad.destroy();
                        }
                    }
                    intersAds.clear();
                }
            }
            interstitialAdCache.clear();
        }
        if (fullScreenVideoAdCache != null) {
            for (Map.Entry<Integer, Map<String, IFullScreenVideoAd>> entry : fullScreenVideoAdCache.entrySet()) {
                Map<String, IFullScreenVideoAd> fvAds = entry.getValue();
                if (fvAds != null && fvAds.size() > 0) {
                    for (Map.Entry<String, IFullScreenVideoAd> entryAd : fvAds.entrySet()) {
                        IFullScreenVideoAd ad = entryAd.getValue();
                        if (ad != null) {
                            ad.setAdListener(null);
                            ad.destroy();
                        }
                    }
                    fvAds.clear();
                }
            }
            fullScreenVideoAdCache.clear();
        }
    }

    /**
     * Removes and destroys only the cached ads keyed by this Activity's hash code; adSlots, the
     * active ad fields and isAdReady are left as they are.
     */
    public void destroyActivityAds(Activity activity) {
        if (activity == null) {
            return;
        }
        if (interstitialAdCache != null) {
            // remove both fetches and unlinks the inner map, so a later load for the same Activity
            // builds new ad objects.
            Map<String, IInterstitialAd> interstitialAds = interstitialAdCache.remove(activity.hashCode());
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (Map.Entry<String, IInterstitialAd> entry : interstitialAds.entrySet()) {
                    IInterstitialAd interstitialAd = entry.getValue();
                    if (interstitialAd != null) {
                        interstitialAd.setAdListener(null);
                        interstitialAd.destroy();
                    }
                }
                interstitialAds.clear();
            }
        }
        if (fullScreenVideoAdCache != null) {
            Map<String, IFullScreenVideoAd> fullScreenVideoAds = fullScreenVideoAdCache.remove(activity.hashCode());
            if (fullScreenVideoAds != null && fullScreenVideoAds.size() > 0) {
                for (Map.Entry<String, IFullScreenVideoAd> entry : fullScreenVideoAds.entrySet()) {
                    IFullScreenVideoAd fullScreenVideoAd = entry.getValue();
                    if (fullScreenVideoAd != null) {
                        fullScreenVideoAd.setAdListener(null);
                        fullScreenVideoAd.destroy();
                    }
                }
                fullScreenVideoAds.clear();
            }
        }
    }

    /**
     * Unlike setAdListener, this is stored even when no plugins exist, and destroy does not clear
     * it.
     */
    public void setInnerAdListener(IFullScreenVideoAdListener innerAdListener) {
        LogUtils.d(LOG_TAG, "[fullscreen video ad setInnerAdListener] " + innerAdListener);
        this.innerAdListener = innerAdListener;
    }

    /**
     * Recomputes readiness from scratch: it is true when any slot holds a video or interstitial ad
     * whose own isReady is true, and false when there are no slots.
     */
    public boolean isReady() {
        if (!PluginManager.getInstance().hasPlugins()) {
            return com.zeus.ads.api.impl.FullScreenVideoAdManager.getInstance().isReady();
        }
        // Reset first so that an empty slot list, or a set of ads that have all been consumed,
        // reports false rather than an old true.
        isAdReady = false;
        if (adSlots != null && adSlots.size() > 0) {
            for (AdSlot slot : adSlots) {
                IFullScreenVideoAd fullScreenVideoAd = slot.getFullScreenVideoAd();
                IInterstitialAd interstitialAd = slot.getInterstitialAd();
                if ((fullScreenVideoAd != null && fullScreenVideoAd.isReady()) ||
                        (interstitialAd != null && interstitialAd.isReady())) {
                    isAdReady = true;
                    break;
                }
            }
        }
        LogUtils.d(LOG_TAG, "[fullscreen video ad isReady] " + isAdReady);
        return isAdReady;
    }
}
