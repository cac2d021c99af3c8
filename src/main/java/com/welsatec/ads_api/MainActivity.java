package com.welsatec.ads_api;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.user.api.ZeusUser;

import java.util.Iterator;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {


    private static String TAG = "MainActivity";

    private static MainActivity mActivity;

    public static void CustomEvent(String eventName) {
        Log.d(TAG, "OnCustomEvent " + eventName);
        ZeusAnalytics.getInstance().customEvent(eventName);
    }

    public static void CustomEventWithParams(String eventName, Map<String, String> params) {

        if (params == null) {
            return;
        }

        Log.d(TAG, "CustomEventWithParams " + eventName);

        Iterator iterator = params.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry)iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            Log.d(TAG, key + " " + value);
        }

        ZeusAnalytics.getInstance().customEvent(eventName, params);
    }

    public static void DestroyAds() {
        ZeusBannerAd.getInstance().destroy();
        ZeusInterstitialAd.getInstance().destroy();
        ZeusFullScreenVideoAd.getInstance().destroy();
        ZeusRewardVideoAd.getInstance().destroy();
        ZeusNativeAd.getInstance().destroy();
    }

    public static void ExitGame() {
        Log.d(TAG, "ExitGame");
        ZeusPlatform.getInstance().exitGame();
    }

    public static boolean GetBool(String key) {
        boolean result = ZeusConfig.getInstance().getBoolean(key);
        Log.d(TAG, "GetBool" + key + result);
        return result;
    }

    public static String GetChannelName() {
        return ZeusPlatform.getInstance().getChannelName();
    }

    public static float GetFloat(String key) {
        float result = ZeusConfig.getInstance().getFloat(key);
        Log.d(TAG, "GetFloat " + key + " " + result);
        return result;
    }

    public static int GetInt(String key) {
        int result = ZeusConfig.getInstance().getInt(key);
        Log.d(TAG, "GetInt " + key + " " + result);
        return result;
    }

    public static  String GetString(String key) {
        String result = ZeusConfig.getInstance().getString(key);
        Log.d(TAG, "GetString " + key + " " + result);
        return result;
    }

    public static boolean GetSwitchState(String key) {
        boolean result = ZeusPlatform.getInstance().getSwitchState(key);
        Log.d(TAG, "GetSwitchState " + key + " " + result);
        return result;
    }

    public static void GotoMarket() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "GotoMarket");
            ZeusPlatform.getInstance().gotoMarket(s -> {});
        });
    }

    public static void HideBanner() {
        mActivity.runOnUiThread(() -> {
            try {
                Log.d(TAG, " HideBanner ");
                ZeusBannerAd.getInstance().hide();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    public static void HideNativeAd() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "HideNativeAd");
            ZeusNativeAd.getInstance().hide();
        });
    }

    public static boolean IsAgreePolicy() {
        Log.d(TAG, "IsAgreePolicy");
        return ZeusPrivacyPolicy.getInstance().isAgreePolicy();
    }

    public static boolean IsFullScreenVideoReady() {
        Log.d(TAG, "IsFullScreenVideoReady");
        return ZeusFullScreenVideoAd.getInstance().isReady();
    }

    public static boolean IsInterstitialReady() {
        Log.d(TAG, " IsInterReady");
        return ZeusInterstitialAd.getInstance().isReady();
    }

    public static boolean IsNativeAdReady() {
        Log.d(TAG, "IsNativeAdReady");
        return ZeusNativeAd.getInstance().isReady();
    }

    public static boolean IsRewardVideoReady() {
        Log.d(TAG, "IsRewardVideoReady");

        boolean isIncludeAd = ZeusAds.getInstance().isIncludeAd();

        String rewardVideoSwitchKey = "incentive_ad_2";
        boolean isVideoSwitchOpen = GetSwitchState(rewardVideoSwitchKey);

        return isIncludeAd && isVideoSwitchOpen && ZeusRewardVideoAd.getInstance().isReady();
    }

    public static void LeisureGameSubject() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "LeisureGameSubject");
            ZeusUser.getInstance().leisureGameSubject();
        });
    }

    public static void LoadFullScreenVideo() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "LoadFullScreenVideo");
            ZeusFullScreenVideoAd.getInstance().load(mActivity);
        });
    }

    public static void LoadInterstitial() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, " LoadInterstitial");
            ZeusInterstitialAd.getInstance().load(mActivity);
        });
    }

    public static void LoadNativeAd() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "LoadNativeAd");
            ZeusNativeAd.getInstance().load(mActivity);
        });
    }

    public static void LoadRewardVideo() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "LoadRewardVideo");
            ZeusRewardVideoAd.getInstance().load(mActivity);
        });
    }

    public static void OnLevelFailed(String levelId) {
        Log.d(TAG, "OnLevelFailed " + levelId);
        ZeusAnalytics.getInstance().onLevelFailed(levelId);
    }

    public static void OnLevelFinish(String levelId) {
        Log.d(TAG, "OnLevelFinish " + levelId);
        ZeusAnalytics.getInstance().onLevelFinish(levelId);
    }

    public static void OnLevelGiveUp(String levelId) {
        Log.d(TAG, "OnLevelGiveUp " + levelId);
        ZeusAnalytics.getInstance().onLevelGiveUp(levelId);
    }

    public static void OnLevelStart(String levelId, String level) {
        Log.d(TAG, "OnLevelStart " + levelId);
        ZeusAnalytics.getInstance().onLevelStart(levelId, level);
    }

    public static void OnUnlockLevel(String levelId) {
        Log.d(TAG, "OnUnlockLevel " + levelId);
        ZeusAnalytics.getInstance().onUnlockLevel(levelId);
    }

    public static void OnUserLv(int level) {
        ZeusAnalytics.getInstance().onUserLv(level);
    }

    public static void ShowBanner(String bannerId, String position) {
        mActivity.runOnUiThread(() -> {
            try {
                Log.d(TAG, " ShowBanner: " + bannerId + " " + position);
                if ("Top".equals(position)) {
                    ZeusBannerAd.getInstance().show(mActivity, BannerGravity.TOP, bannerId);
                } else {
                    ZeusBannerAd.getInstance().show(mActivity, BannerGravity.BOTTOM, bannerId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void ShowFullScreenVideo(String fullScreenId) {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "ShowFullScreenVideo");
            ZeusFullScreenVideoAd.getInstance().show(mActivity, fullScreenId);
        });
    }

    public static void ShowInterstitial(String interstitialId) {
        mActivity.runOnUiThread(() -> {
            try {
                Log.d(TAG, "ShowInterstitial");
                ZeusInterstitialAd.getInstance().show(mActivity, interstitialId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void ShowNativeAd(String nativeAdId, int x, int y, int width, int height) {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "ShowNativeAd " + nativeAdId + " " + x + " " + y + " " + width + " " + height);
            ZeusNativeAd.getInstance().show(mActivity, nativeAdId, x, y, width, height);
        });
    }

    public static void ShowPrivacyPolicyDetail() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "ShowPrivacyPolicyDetail");
            ZeusPrivacyPolicy.getInstance().showPrivacyPolicyDetail(mActivity);
        });
    }

    public static void ShowRewardVideo(String rewardVideoId) {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "ShowRewardVideo " + rewardVideoId);
            ZeusRewardVideoAd.getInstance().show(mActivity, rewardVideoId);
        });
    }

    public static void ShowUserCenter() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "ShowUserCenter");
            ZeusPlatform.getInstance().showUserCenter(mActivity);
        });
    }

    public static void ShowUserProtocolDetail() {
        mActivity.runOnUiThread(() -> {
            Log.d(TAG, "ShowUserProtocolDetail");
            ZeusPrivacyPolicy.getInstance().showUserProtocolDetail(mActivity);
        });
    }

    private void initAdsSDK() {
        ZeusAds.getInstance().init(this);
        ZeusBannerAd.getInstance().setAdListener(new IBannerAdListener() {
            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "banner onAdClick " + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "banner onAdClose " + scene);
            }
            @Override
            public void onAdError(int code, String msg) {
                Log.d(TAG, "banner onAdError " + code + " " + msg);
            }
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "banner onAdLoaded");
            }
            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "banner onAdShow " + scene);
            }
        });

        ZeusInterstitialAd.getInstance().setAdListener(new IAdListener() {
            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "interstitial onAdShow " + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "interstitial onAdClose " + scene);
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "interstitial onAdClick " + scene);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "interstitial onAdLoaded");
            }

            @Override
            public void onAdError(int code, String msg) {
                Log.d(TAG, "interstitial onAdError " + code + " " + msg);
            }
        });

        ZeusFullScreenVideoAd.getInstance().setAdListener(new IFullScreenVideoAdListener() {
            @Override
            public void onVideoPlayFinish() {
                Log.d(TAG, "fullScreenVideoAd onVideoPlayFinish");
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "fullScreenVideoAd onAdShow " + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "fullScreenVideoAd onAdClose " + scene);
            }
            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "fullScreenVideoAd onAdClick " + scene);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "fullScreenVideoAd onAdLoaded");
            }

            @Override
            public void onAdError(int code, String msg) {
                Log.d(TAG, "fullScreenVideoAd onAdError " + code + " " + msg);
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, "fullScreenVideoAd onVideoPlayStart");
            }
        });

        ZeusRewardVideoAd.getInstance().setAdListener(new IRewardVideoAdListener() {
            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, "ZeusRewardVideoAd onVideoPlayStart");
            }

            @Override
            public void onAdReward() {
                UnityPlayer.UnitySendMessage("AdsYunbuHandler", "OnRewardVideoWatched", "");
                Log.d(TAG, "ZeusRewardVideoAd onAdReward");
            }

            @Override
            public void onVideoPlayFinish() {
                Log.d(TAG, "ZeusRewardVideoAd onVideoPlayFinish");
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "ZeusRewardVideoAd onAdShow " + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "ZeusRewardVideoAd onAdClose " + scene);
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "ZeusRewardVideoAd onAdClick " + scene);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "ZeusRewardVideoAd onAdLoaded");
            }

            @Override
            public void onAdError(int code, String msg) {
                Log.d(TAG, "ZeusRewardVideoAd onAdError " + code + " " + msg);
            }

            @Override
            public void onAdRewardFailed() {
                Log.d(TAG, "ZeusRewardVideoAd onAdRewardFailed");
            }
        });

        ZeusNativeAd.getInstance().setAdListener(new INativeAdListener() {
            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "ZeusNativeAd onAdShow " + scene);
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "ZeusNativeAd onAdClose " + scene);
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                Log.d(TAG, "ZeusNativeAd onAdClick " + scene);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "ZeusNativeAd onAdLoaded");
            }

            @Override
            public void onAdError(int code, String msg) {
                Log.d(TAG, "ZeusNativeAd onAdError " + code + " " + msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.d(TAG, " GameActivity OnCreate");
        super.onCreate(savedInstanceState);

        mActivity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ZeusPlatform.getInstance().addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        ZeusPlatform.getInstance().init(this);

        initAdsSDK();

        int versionCode = ZeusPlatform.getInstance().getZeusSdkVersionCode();
        String versionName = ZeusPlatform.getInstance().getZeusSdkVersionName();
        String channel = ZeusPlatform.getInstance().getChannelName();
        boolean testMode = ZeusPlatform.getInstance().isTestEnv();

        Log.d(TAG, "versionCode " + versionCode);
        Log.d(TAG, "versionName " + versionName);
        Log.d(TAG, "channel " + channel);
        Log.d(TAG, "testMode " + testMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZeusPlatform.Lifecycle.onDestroy();
        DestroyAds();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZeusPlatform.Lifecycle.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        ZeusPlatform.Lifecycle.onStop();
    }
}
