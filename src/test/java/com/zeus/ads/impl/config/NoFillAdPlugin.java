package com.zeus.ads.impl.config;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.splash.ISplashAd;

import java.util.Map;

/** A second ad platform (GDT's place) that has no ad to give: its reward videos fail to load. */
public class NoFillAdPlugin extends IAdPluginAdapter {

    static int loads;

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.GDT_AD;
    }

    @Override
    public void init(Context context, Map<String, String> params) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isSupport(AdType adType) {
        return true;
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IInterstitialAd getNativeInterstitialAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene) {
        return null;
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        return new IRewardVideoAd() {
            @Override
            public void setAdListener(IRewardVideoAdListener listener) {
            }

            @Override
            public void setAdScene(String scene) {
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void load(OnAdLoadListener listener) {
                loads++;
                listener.onAdError(4003, "no fill");
            }

            @Override
            public void show(Activity activity, String scene) {
            }

            @Override
            public void destroy() {
            }
        };
    }
}
