/*
 * An ad plugin adapter that reports platform TEST and hands out placeholder ads. It caches one ad
 * per activity and posId for banner, interstitial, full-screen video, reward video and native ads.
 * Each cache is a two-level map keyed first by activity.hashCode() and then by posId, so repeated
 * requests with the same pair return the same instance, with its listener still set. Native
 * banner, native interstitial and splash requests return null, although isSupport reports true for
 * every type. init and destroy empty the caches without destroying the ads, while
 * onActivityDestroy destroys and drops one activity's ads.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;

import java.util.HashMap;
import java.util.Map;

public class DefaultAdPluginAdapter extends IAdPluginAdapter {

    /**
     * The outer key is the activity's hash code, not the activity itself, so the cache holds no
     * reference to the activity as a key. The inner key is the posId string.
     */
    private Map<Integer, Map<String, IBannerAd>> bannerAds = new HashMap<>(1);
    private Map<Integer, Map<String, IInterstitialAd>> interstitialAds = new HashMap<>(1);
    private Map<Integer, Map<String, IFullScreenVideoAd>> fullScreenVideoAds = new HashMap<>(1);
    private Map<Integer, Map<String, IRewardVideoAd>> rewardVideoAds = new HashMap<>(1);
    private Map<Integer, Map<String, INativeAd>> nativeAds = new HashMap<>(1);

    @Override
    public void destroy() {
        // Clearing only drops references; no cached ad has its own destroy called here.
        // onActivityDestroy is the path that destroys ads.
        bannerAds.clear();
        interstitialAds.clear();
        fullScreenVideoAds.clear();
        rewardVideoAds.clear();
        nativeAds.clear();
    }

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.TEST;
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        // The inner map for an activity is created on first use and kept until onActivityDestroy,
        // init or destroy removes it.
        Map<String, IBannerAd> ads = bannerAds.get(activity.hashCode());
        if (ads == null) {
            ads = new HashMap<>();
            bannerAds.put(activity.hashCode(), ads);
        }

        IBannerAd ad = ads.get(posId);
        // Example: the first request for posId "default" builds a DefaultBannerAd. A second
        // request for the same activity and posId returns that same object.
        if (ad == null) {
            ad = new DefaultBannerAd(activity, posId);
            ads.put(posId, ad);
        }
        return ad;
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        Map<String, IFullScreenVideoAd> ads = fullScreenVideoAds.get(activity.hashCode());
        if (ads == null) {
            ads = new HashMap<>();
            fullScreenVideoAds.put(activity.hashCode(), ads);
        }

        IFullScreenVideoAd ad = ads.get(posId);
        if (ad == null) {
            // Full-screen, interstitial, reward and native requests follow the same two-level
            // caching, each building its own Test ad type.
            ad = new TestFullScreenVideoAd(activity, posId);
            ads.put(posId, ad);
        }
        return ad;
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        Map<String, IInterstitialAd> ads = interstitialAds.get(activity.hashCode());
        if (ads == null) {
            ads = new HashMap<>();
            interstitialAds.put(activity.hashCode(), ads);
        }

        IInterstitialAd ad = ads.get(posId);
        if (ad == null) {
            ad = new TestInterstitialAd(activity, posId);
            ads.put(posId, ad);
        }
        return ad;
    }

    @Override
    public IBannerAd getNativeBannerAd(Activity activity, String posId) {
        // Always returns null, so callers of this adapter get no native banner, native
        // interstitial or splash ad.
        return null;
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        Map<String, INativeAd> ads = nativeAds.get(activity.hashCode());
        if (ads == null) {
            ads = new HashMap<>();
            nativeAds.put(activity.hashCode(), ads);
        }

        INativeAd ad = ads.get(posId);
        if (ad == null) {
            ad = new TestNativeAd(activity, posId);
            ads.put(posId, ad);
        }
        return ad;
    }

    @Override
    public IInterstitialAd getNativeInterstitialAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        Map<String, IRewardVideoAd> ads = rewardVideoAds.get(activity.hashCode());
        if (ads == null) {
            ads = new HashMap<>();
            rewardVideoAds.put(activity.hashCode(), ads);
        }

        IRewardVideoAd ad = ads.get(posId);
        if (ad == null) {
            ad = new TestRewardVideoAd(activity, posId);
            ads.put(posId, ad);
        }
        return ad;
    }

    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene) {
        return null;
    }

    @Override
    public void init(Context context, Map<String, String> params) {
        // Same effect as destroy: calling init again discards all cached ads without destroying
        // them.
        bannerAds.clear();
        interstitialAds.clear();
        fullScreenVideoAds.clear();
        rewardVideoAds.clear();
        nativeAds.clear();
    }

    @Override
    public boolean isSupport(AdType adType) {
        return true;
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // Each inner map is removed from its cache before its ads are destroyed. A later request
        // for this activity therefore starts with a fresh map and new ad instances. The null
        // checks skip empty slots, although the getters never store null.
        Map<String, IBannerAd> bannerMap = bannerAds.remove(activity.hashCode());
        if (bannerMap != null) {
            for (Map.Entry<String, IBannerAd> entry : bannerMap.entrySet()) {
                IBannerAd item = entry.getValue();
                if (item != null) {
                    item.destroy();
                }
            }
            bannerMap.clear();
        }

        Map<String, IInterstitialAd> interstitialMap = interstitialAds.remove(activity.hashCode());
        if (interstitialMap != null) {
            for (Map.Entry<String, IInterstitialAd> entry : interstitialMap.entrySet()) {
                IInterstitialAd item = entry.getValue();
                if (item != null) {
                    item.destroy();
                }
            }
            interstitialMap.clear();
        }

        Map<String, IFullScreenVideoAd> fullScreenVideoMap = fullScreenVideoAds.remove(activity.hashCode());
        if (fullScreenVideoMap != null) {
            for (Map.Entry<String, IFullScreenVideoAd> entry : fullScreenVideoMap.entrySet()) {
                IFullScreenVideoAd item = entry.getValue();
                if (item != null) {
                    item.destroy();
                }
            }
            fullScreenVideoMap.clear();
        }

        Map<String, IRewardVideoAd> rewardVideoMap = rewardVideoAds.remove(activity.hashCode());
        if (rewardVideoMap != null) {
            for (Map.Entry<String, IRewardVideoAd> entry : rewardVideoMap.entrySet()) {
                IRewardVideoAd item = entry.getValue();
                if (item != null) {
                    item.destroy();
                }
            }
            rewardVideoMap.clear();
        }

        Map<String, INativeAd> nativeMap = nativeAds.remove(activity.hashCode());
        if (nativeMap != null) {
            for (Map.Entry<String, INativeAd> entry : nativeMap.entrySet()) {
                INativeAd item = entry.getValue();
                if (item != null) {
                    item.destroy();
                }
            }
            nativeMap.clear();
        }
    }
}
