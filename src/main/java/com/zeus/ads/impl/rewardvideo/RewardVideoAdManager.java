/*
 * Picks reward-video ads across ad plugins, and hands every call to the same-named manager in
 * com.zeus.ads.api.impl whenever PluginManager reports no plugins. Loading builds adList from each
 * selected plugin's params, pairing reward-video objects with optional interstitial ones, and
 * starts an AdLoader on that list. isReady rescans the list to set loaded, and show calls it
 * before displaying the first ready reward video or, failing that, the first ready interstitial.
 * Ad objects are cached per activity hash code and per position id so later loads reuse them,
 * while destroy and destroyActivityAds release them.
 */
package com.zeus.ads.impl.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.IZeusRewardVideoAd;
import com.zeus.ads.impl.config.AdPlatformSelector;
import com.zeus.ads.impl.config.AdSceneManager;
import com.zeus.ads.impl.config.params.AdParamManager;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAdManager implements IZeusRewardVideoAd {
    static final String TAG = "com.zeus.ads.impl.b.d.e.j";
    /**
     * Used only to guard the lazy creation of the singleton.
     */
    private static final Object LOCK = new Object();
    private static RewardVideoAdManager sInstance = null;

    /**
     * adListener, loaded and loading are package-visible; loaded is overwritten by every isReady
     * call, so it reflects the ad list as of the last check.
     */
    IRewardVideoAdListener adListener;
    boolean loaded;
    /**
     * Set to true here when an AdLoader starts; loadRewardVideoAd reads it to reject an
     * overlapping load with an error.
     */
    boolean loading;

    private WeakReference<Activity> activityRef;
    private String sceneName;
    /**
     * Entries for the current load round, cleared at the start of each load and on destroy; show
     * and isReady scan it in insertion order, so the selector's plugin order decides priority.
     */
    private List<AdEntry> adList;
    /**
     * Keyed first by activity hashCode, then by position id, so a second load in the same activity
     * reuses objects instead of asking the plugin again.
     */
    private Map<Integer, Map<String, IRewardVideoAd>> rewardVideoAds = new HashMap<>(1);
    private Map<Integer, Map<String, IInterstitialAd>> interstitialAds = new HashMap<>(1);
    /**
     * The ads picked by the last show; their listeners are detached before a new pick is made.
     */
    private IRewardVideoAd rewardVideoAd;
    private IInterstitialAd interstitialAd;
    /**
     * One wrapper per ad kind, built once with a reference to this manager and attached to
     * whichever ad show picks.
     */
    private IRewardVideoAdListener innerRewardListener = new RewardAdListener(this);
    private IInterstitialAdListener innerInterstitialListener = new InterstitialAdListener(this);

    private RewardVideoAdManager() {
        this.adList = new ArrayList<>();
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, the inner
     * one stops two threads that both saw null from creating two managers.
     */
    public static RewardVideoAdManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new RewardVideoAdManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void load(Activity activity) {
        // Without plugins the whole call goes to the fallback manager and none of this class's
        // state is touched.
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.RewardVideoAdManager.getInstance().load(activity);
            return;
        }
        loadRewardVideoAd(activity);
    }

    @Override
    public void show(Activity activity, String sceneName) {
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.RewardVideoAdManager.getInstance().show(activity, sceneName);
            return;
        }
        showRewardVideoAd(activity, sceneName);
    }

    /**
     * Checks run in a fixed order (null activity, network, already loaded, already loading), and
     * each failure reports through adListener and returns, so at most one callback fires before
     * any loading starts. A manager that is already loaded reports onAdLoaded at once without
     * reloading.
     */
    public void loadRewardVideoAd(Activity activity) {
        LogUtils.d(TAG, "[call load reward video ad] ");
        if (activity == null) {
            if (adListener != null) {
                adListener.onAdError(1601, "activity is null.");
            }
            LogUtils.e(TAG, "[reward video ad error] activity is null.");
            return;
        }

        // Held weakly so this process-wide singleton does not keep a finished activity alive.
        this.activityRef = new WeakReference<Activity>(activity);

        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (adListener != null) {
                adListener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[reward video ad error] the network is unavailable.");
            return;
        }

        if (loaded) {
            LogUtils.d(TAG, "[reward video is already loaded] ");
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            return;
        }

        if (loading) {
            if (adListener != null) {
                adListener.onAdError(1602, "the reward video ad is loading.");
            }
            LogUtils.e(TAG, "[reward video ad error] the reward video ad is loading.");
            return;
        }

        // Only the entry list is rebuilt; cached ad objects in the per-activity maps survive
        // across loads.
        adList.clear();
        Map<AdPlatform, IAdPlugin> plugins = PluginManager
                .getInstance().getPlugins();
        // Only plugins returned for AdType.VIDEO are considered, and their order fixes the order
        // of adList entries.
        List<IAdPlugin> matched = AdPlatformSelector.selectSplashPlugins(AdType.VIDEO, plugins);
        if (matched != null && matched.size() > 0) {
            for (IAdPlugin plugin : matched) {
                if (plugin == null) {
                    continue;
                }
                //fetch param
                Map<String, String> param = AdParamManager
                        .getAdParams(plugin.getAdPlatform());
                // A plugin with no params is skipped entirely, including its interstitial
                // fallbacks.
                if (param == null) {
                    continue;
                }
                // Both per-activity maps are created before any position id is checked, so a
                // plugin with params but no usable id still leaves empty maps for this activity.
                Map<String, IRewardVideoAd> rewardAdMap = rewardVideoAds.get(activity.hashCode());
                if (rewardAdMap == null) {
                    rewardAdMap = new HashMap<>();
                    rewardVideoAds.put(activity.hashCode(), rewardAdMap);
                }
                Map<String, IInterstitialAd> interstitialAdMap = interstitialAds.get(activity.hashCode());
                if (interstitialAdMap == null) {
                    interstitialAdMap = new HashMap<>();
                    interstitialAds.put(activity.hashCode(), interstitialAdMap);
                }
                String videoPosId = param.get("videoPosId");
                if (!TextUtils.isEmpty(videoPosId)) {
                    // A cached object for this id is reused; only on a miss is the plugin asked to
                    // create one, and a null result adds no entry and no cache item.
                    IRewardVideoAd rewardAd = rewardAdMap.get(videoPosId);
                    if (rewardAd == null) {
                        rewardAd = plugin.getRewardVideoAd(activity, videoPosId);
                    }
                    if (rewardAd != null) {
                        rewardAdMap.put(videoPosId, rewardAd);
                        AdEntry adEntry = new AdEntry();
                        adEntry.setAdPlatform(plugin.getAdPlatform());
                        adEntry.setPosId(videoPosId);
                        adEntry.setRewardVideoAd(rewardAd);
                        adList.add(adEntry);
                    }
                }
                //load video interstitial
                if (AdPlatformSelector.shouldShowInterstitialForVideo()) {
                    String nativePosId = param.get("nativePosId");
                    if (!TextUtils.isEmpty(nativePosId) &&
                            plugin.isSupport(AdType.NATIVE_INTERSTITIAL) && AdPlatformSelector.isUseNative(AdType.NATIVE_INTERSTITIAL)) {

                        IInterstitialAd interstitialAd = interstitialAdMap.get(nativePosId);
                        if (interstitialAd == null) {
                            interstitialAd = plugin.getNativeInterstitialAd(activity, nativePosId);
                        }
                        if (interstitialAd != null) {
                            interstitialAdMap.put(nativePosId, interstitialAd);
                            AdEntry adEntry = new AdEntry();
                            adEntry.setAdPlatform(plugin.getAdPlatform());
                            adEntry.setPosId(nativePosId);
                            adEntry.setInterstitialAd(interstitialAd);
                            adList.add(adEntry);
                        }
                    }
                    String interstitialPosId = param.get("interstitialPosId");
                    if (!TextUtils.isEmpty(interstitialPosId)) {
                        IInterstitialAd interstitialAd = interstitialAdMap.get(interstitialPosId);
                        if (interstitialAd == null) {
                            interstitialAd = plugin.getInterstitialAd(activity, interstitialPosId);
                        }
                        if (interstitialAd != null) {
                            interstitialAdMap.put(interstitialPosId, interstitialAd);
                            AdEntry adEntry = new AdEntry();
                            adEntry.setAdPlatform(plugin.getAdPlatform());
                            adEntry.setPosId(interstitialPosId);
                            adEntry.setInterstitialAd(interstitialAd);
                            adList.add(adEntry);
                        }
                    }
                }
            }
            // loading is set before the loader starts so a second load during this round hits the
            // loading check; the callback is built with this manager to receive the result.
            if (adList.size() > 0) {
                LogUtils.d(TAG, "[loading reward video ad] " + adList);
                loading = true;
                new AdLoader(adList, new AdLoadCallback(this)).start();
            } else {
                LogUtils.e(TAG, "[reward video ad create ad object failed] ");
                if (adListener != null) {
                    adListener.onAdError(1602, "reward video ad create ad object failed.");
                }
            }
        } else {
            LogUtils.e(TAG, "[reward video ad is not found any ad plugin] ");
            if (adListener != null) {
                adListener.onAdError(1602, "reward video ad is not found any ad plugin.");
            }
        }
    }

    /**
     * The ad to show is chosen fresh on every call: isReady recomputes loaded, the previous picks
     * are detached, then the first ready reward video and the first ready interstitial are found
     * independently.
     */
    public void showRewardVideoAd(Activity activity, String sceneName) {
        LogUtils.d(TAG, "[call show reward video ad] " + sceneName);
        if (activity == null) {
            if (adListener != null) {
                adListener.onAdError(1601, "activity is null.");
            }
            LogUtils.e(TAG, "[reward video ad error] activity is null.");
            return;
        }

        this.activityRef = new WeakReference<Activity>(activity);

        this.sceneName = sceneName;

        // Called for its side effect on loaded; the return value is not used.
        isReady();
        if (!loaded) {
            if (adListener != null) {
                adListener.onAdError(1602, "reward video ad is not loaded.");
            }
            LogUtils.e(TAG, "[reward video ad is not loaded] please load ad first before show ad.");
            return;
        }
        // Clearing the previous picks first means an ad that is no longer ready cannot be shown
        // again just because it was picked before.
        if (this.rewardVideoAd != null) {
            rewardVideoAd.setAdListener(null);
            rewardVideoAd = null;
        }
        if (this.interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        if (adList != null && adList.size() > 0) {
            for (AdEntry adEntry : this.adList) {
                IRewardVideoAd rewardVideoAd = adEntry.getRewardVideoAd();
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    this.rewardVideoAd = rewardVideoAd;
                    break;
                }
            }
            for (AdEntry adEntry : this.adList) {
                IInterstitialAd interstitialAd = adEntry.getInterstitialAd();
                if (interstitialAd != null && interstitialAd.isReady()) {
                    this.interstitialAd = interstitialAd;
                    break;
                }
            }
        }
        // A reward video wins when it is ready and the scene allows VIDEO; otherwise the
        // interstitial is tried if the scene allows INTERSTITIAL. Example: a ready video in a
        // scene that bans VIDEO falls through to a ready interstitial, and with neither an error
        // naming the scene is reported.
        if (rewardVideoAd != null && AdSceneManager.isSceneAllowed(AdType.VIDEO, sceneName)) {
            rewardVideoAd.setAdListener(innerRewardListener);
            rewardVideoAd.setAdScene(sceneName);
            rewardVideoAd.show(activity, sceneName);
        } else if (interstitialAd != null && AdSceneManager.isSceneAllowed(AdType.INTERSTITIAL, sceneName)) {
            interstitialAd.setAdListener(innerInterstitialListener);
            interstitialAd.setAdScene(sceneName);
            interstitialAd.show(activity, sceneName, true);
        } else {
            LogUtils.e(TAG, "[show reward video ad] can not show [" + sceneName + "] scene.");
            if (adListener != null) {
                adListener.onAdError(1602, "reward video ad can not show [" + sceneName + "] scene.");
            }
        }
    }

    /**
     * In fallback mode the listener goes only to the fallback manager, so this field keeps its old
     * value.
     */
    public void setAdListener(IRewardVideoAdListener adListener) {
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.RewardVideoAdManager.getInstance().setAdListener(adListener);
            return;
        }
        LogUtils.d(TAG, "[reward video ad setAdListener] " + adListener);
        this.adListener = adListener;
    }

    /**
     * Tears down the current picks, the loaded flag, the external listener and every cached ad for
     * every activity, so the next load has to create new ad objects from the plugins.
     */
    public void destroy() {
        LogUtils.d(TAG, "[reward video ad destroy] ");
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.RewardVideoAdManager.getInstance().destroy();
            return;
        }
        adList.clear();
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.destroy();
            this.rewardVideoAd = null;
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
        loaded = false;
        this.adListener = null;
        // Each cached ad has its listener detached before it is destroyed; each inner map is
        // cleared, then the outer map.
        if (interstitialAds != null) {
            for (Map.Entry<Integer, Map<String, IInterstitialAd>> entry : interstitialAds.entrySet()) {
                Map<String, IInterstitialAd> map = entry.getValue();
                if (map != null && map.size() > 0) {
                    for (Map.Entry<String, IInterstitialAd> item : map.entrySet()) {
                        IInterstitialAd interstitialAd = item.getValue();
                        if (interstitialAd != null) {
                            interstitialAd.setAdListener(null);
                            interstitialAd.destroy();
                        }
                    }
                    map.clear();
                }
            }
            interstitialAds.clear();
        }

        if (rewardVideoAds != null) {
            for (Map.Entry<Integer, Map<String, IRewardVideoAd>> entry : rewardVideoAds.entrySet()) {
                Map<String, IRewardVideoAd> map = entry.getValue();
                if (map != null && map.size() > 0) {
                    for (Map.Entry<String, IRewardVideoAd> item : map.entrySet()) {
                        IRewardVideoAd rewardVideoAd = item.getValue();
                        if (rewardVideoAd != null) {
                            rewardVideoAd.setAdListener(null);
                            rewardVideoAd.destroy();
                        }
                    }
                    map.clear();
                }
            }
            rewardVideoAds.clear();
        }
    }

    /**
     * Releases only the ads cached under this activity's hash code and removes its maps, so a
     * later load in that activity creates fresh objects. adList, the current picks and loaded are
     * left as they are.
     */
    public void destroyActivityAds(Activity activity) {
        if (activity != null) {
            if (interstitialAds != null) {
                Map<String, IInterstitialAd> map = interstitialAds.remove(activity.hashCode());
                if (map != null && map.size() > 0) {
                    for (Map.Entry<String, IInterstitialAd> item : map.entrySet()) {
                        IInterstitialAd interstitialAd = item.getValue();
                        if (interstitialAd != null) {
                            interstitialAd.setAdListener(null);
                            interstitialAd.destroy();
                        }
                    }
                    map.clear();
                }
            }

            if (rewardVideoAds != null) {
                Map<String, IRewardVideoAd> map = rewardVideoAds.remove(activity.hashCode());
                if (map != null && map.size() > 0) {
                    for (Map.Entry<String, IRewardVideoAd> item : map.entrySet()) {
                        IRewardVideoAd rewardVideoAd = item.getValue();
                        if (rewardVideoAd != null) {
                            rewardVideoAd.setAdListener(null);
                            rewardVideoAd.destroy();
                        }
                    }
                    map.clear();
                }
            }
        }
    }

    /**
     * In fallback mode the fallback's answer is returned and loaded is not changed.
     */
    public boolean isReady() {
        if (!PluginManager.getInstance().hasPlugins()) {
            return com.zeus.ads.api.impl.RewardVideoAdManager.getInstance().isReady();
        }
        // loaded is recomputed from scratch: reset to false, it becomes true on the first entry
        // whose reward video or interstitial reports ready, so an empty adList yields false.
        loaded = false;
        if (adList != null && adList.size() > 0) {
            for (AdEntry adEntry : adList) {
                IRewardVideoAd rewardVideoAd = adEntry.getRewardVideoAd();
                IInterstitialAd interstitialAd = adEntry.getInterstitialAd();
                if ((rewardVideoAd != null && rewardVideoAd.isReady()) ||
                        (interstitialAd != null && interstitialAd.isReady())) {
                    loaded = true;
                    break;
                }
            }
        }
        LogUtils.d(TAG, "[reward video ad isReady] " + loaded);
        return loaded;
    }
}
