/*
 * Ad plugin for the TopOn SDK. init reads the adAppId channel param, splits it into an app id and
 * a key, passes channel tags and a custom segment map to the SDK, and then initializes the SDK.
 * Each factory method builds a TopOn-backed ad object for a position id, or returns null when the
 * activity is missing or the id is empty; SplashAdManager treats a null splash ad as a signal to
 * try the next plugin. isSupport names the ad types this plugin can serve.
 */
package com.zeus.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.bytedance.hume.readapk.HumeSDK;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class ToponAd extends IAdPluginAdapter {

    private static final String TAG = ToponAd.class.getName();

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.TOPON_AD;
    }

    @Override
    public void init(Context context, Map<String, String> channelParams) {
        LogUtils.i(TAG, "[topon ad plugin init] version=v4.0.0");
        LogUtils.i(TAG, "[topon ad sdk init] version=" + ATSDK.getSDKVersionName());
        // adAppId must hold both values in the form 'appid|appkey'; the split happens in
        // initTopOnAdSdk.
        String appId = channelParams.get("adAppId");
        initTopOnAdSdk(context, appId);
    }

    private void initTopOnAdSdk(Context context, String pubInfo) {
        if (!TextUtils.isEmpty(pubInfo)) {
            // split takes a regex, so the pipe is escaped, and trailing empty parts are dropped.
            // As a result, 'abc|' yields one element and fails the length check, while '|key'
            // yields two elements with an empty app id and reaches the empty-id error below. Any
            // parts after the second are ignored.
            String[] pubInfoArr = pubInfo.split("\\|");
            if (pubInfoArr.length > 1) {
                String appId = pubInfoArr[0];
                String appKey = pubInfoArr[1];
                LogUtils.d(TAG, "appid = " + appId);
                // The sub-channel defaults to the SDK's channel name tag and is overridden by the
                // HumeSDK channel whenever that value is non-empty.
                String subChannel = ZeusSDK.getInstance().getChannelNameTag();
                String tTChannel = HumeSDK.getChannel(context);
                LogUtils.i(TAG, "[tt channel tag] " + tTChannel);
                if (!TextUtils.isEmpty(tTChannel)) {
                    subChannel = tTChannel;
                }
                String channel = ZeusSDK.getInstance().getChannelName();
                // Channel settings are applied only when both values are non-empty, and they are
                // set before ATSDK.init is called; otherwise init proceeds without them.
                if (!TextUtils.isEmpty(subChannel) && !TextUtils.isEmpty(channel)) {
                    LogUtils.d(TAG, "topon init channel = " + channel + "\n" + "subChannel = " + subChannel);
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("segmentChannel", subChannel);
                    ATSDK.initCustomMap(customMap);
                    ATSDK.setChannel(channel);
                    ATSDK.setSubChannel(subChannel);
                }

                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
                    ATSDK.init(context, appId, appKey);
                    // Network logging follows the host SDK's debug flag.
                    ATSDK.setNetworkLogDebug(ZeusSDK.getInstance().isDebugMode());
                } else {
                    LogUtils.e(TAG, "topon appid or appkey is null");
                }
            } else {
                LogUtils.e(TAG, "topon params config is error,please config like 'appid|appkey'");
            }
        } else {
            LogUtils.e(TAG, "topon params is null");
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isSupport(AdType adType) {
        // Returns true for exactly these seven types and false for every other value.
        return adType == AdType.SPLASH
                || adType == AdType.BANNER
                || adType == AdType.INTERSTITIAL
                || adType == AdType.NATIVE_INTERSTITIAL
                || adType == AdType.NATIVE
                || adType == AdType.VIDEO
                || adType == AdType.FULLSCREEN_VIDEO;
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getBannerAd] activity=" + activity + ",posId=" + posId);
        // A null activity or an empty position id returns null instead of an ad; the same rule
        // holds for each factory below.
        return activity == null || TextUtils.isEmpty(posId) ? null : new ToponBannerAd(activity, posId);
    }

    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene) {
        LogUtils.d(TAG, "[getSplashAd] activity=" + activity + ",posId=" + posId + ",title=" + title + ",desc=" + desc + ",scene=" + scene);
        // Unlike the other factories, splash also needs a non-empty scene, and the activity is
        // only checked, not handed to ToponSplashAd.
        return activity == null || TextUtils.isEmpty(posId) || TextUtils.isEmpty(scene) ? null : new ToponSplashAd(posId, title, desc);
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getInterstitialAd] activity = " + activity + ",posId = " + posId);
        return activity == null || TextUtils.isEmpty(posId) ? null : new ToponInterstitialAd(activity, posId);
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getRewardVideoAd] activity = " + activity + ",posId = " + posId);
        return activity == null || TextUtils.isEmpty(posId) ? null : new ToponRewardVideoAd(activity, posId);
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getFullScreenVideoAd] activity = " + activity + ",posId = " + posId);
        return activity == null || TextUtils.isEmpty(posId) ? null : new ToponFullscreenVideoAd(activity, posId);
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getNativeAd] activity = " + activity + ",posId = " + posId);
        return activity == null || TextUtils.isEmpty(posId) ? null : new ToponNativeAd(activity, posId);
    }

    @Override
    public IInterstitialAd getNativeInterstitialAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getNativeInterstitialAd] activity = " + activity + ",posId = " + posId);
        return activity == null || TextUtils.isEmpty(posId) ? null : new ToponNativeInterstitialAd(activity, posId);
    }
}
