/*
 * Decides whether an ad may load at a named scene, using per-type lists of scenes with percent
 * ratios fetched from the server. requestAdSceneConfig starts the fetch, and AdSceneCallback
 * stores the result in sceneConfig, caches its JSON and sets the has-config flag. isSceneAllowed
 * falls back to that cached JSON while the field is null. hasAdSceneConfig exposes the flag, which
 * AdPlatformSelector checks when choosing splash plugins.
 */
package com.zeus.ads.impl.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.entity.AdSceneConfig;
import com.zeus.ads.impl.reward.RewardAdManager;
import com.zeus.ads.impl.request.AdConfigRequester;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

/**
 * 广告位管理器
 */
public final class AdSceneManager {
    static final String tag = "com.zeus.ads.impl.b.a.g";

    /**
     * Shared with AdSceneCallback, which replaces it on a successful fetch; it stays null until
     * fetched or read from cache.
     */
    static AdSceneConfig sceneConfig;

    /**
     * 广告使用的场景
     *
     * @param adType  广告类型，不能为空。参考 {@link AdType}
     * @param adScene 广告主使用广告的位置。如果为空，则禁止加载。
     * @return true：可以加载 false:不可以加载此处的广告
     */
    public static boolean isSceneAllowed(AdType adType, String adScene) {
        // A null type or empty scene refuses loading before any config is read.
        if (adType == null) {
            LogUtils.e(tag, "[load ad failed] ad type is null.");
            return false;
        }
        if (TextUtils.isEmpty(adScene)) {
            LogUtils.e(tag, "[load " + adType + " ad failed] ad scene is null.");
            return false;
        }

        // Lazily loads the JSON that AdSceneCallback cached, so a config from an earlier launch
        // applies before a new fetch returns.
        if (sceneConfig == null) {
            String json = ZeusCache.getInstance().getString("ads_scene_config");
            if (!TextUtils.isEmpty(json)) {
                sceneConfig = JSON.parseObject(json, AdSceneConfig.class);
            }
        }
        if (sceneConfig == null) {
            LogUtils.d(tag, "[load " + adType + " ad failed] ad scene config is null.");
            return false;
        }
        if (sceneConfig.getData() == null) {
            LogUtils.d(tag, "[load " + adType + " ad failed] ad scene config is null.");
            return false;
        }
        AdSceneConfig.Config config = sceneConfig.getData();
        List<AdSceneConfig.Config.EventType> eventTypes = null;

        // NATIVE and NATIVE_ICON share the stream list. Types with no case leave eventTypes null,
        // so the scene is reported as not found and refused.
        switch (adType) {
            case SPLASH:
            case NATIVE_SPLASH:
                eventTypes = config.getSplash();
                break;
            case BANNER:
            case NATIVE_BANNER:
                eventTypes = config.getBanner();
                break;
            case INTERSTITIAL:
            case NATIVE_INTERSTITIAL:
                eventTypes = config.getInterstitial();
                break;
            case FULLSCREEN_VIDEO:
                eventTypes = config.getInterstitialVideo();
                break;
            case NATIVE:
            case NATIVE_ICON:
                eventTypes = config.getStream();
                break;
            case VIDEO:
                eventTypes = config.getVideo();
                break;
        }

        boolean found = false;
        boolean isSceneAllowed = false;
        int adRatio = 0;
        if (eventTypes != null && eventTypes.size() > 0) {
            // Only the first entry with a matching scene counts. Its ratio is a percent:
            // nextInt(100) gives 0..99, so a ratio of 30 allows 30 of 100 calls, 0 never allows,
            // and 100 or more always allows.
            for (AdSceneConfig.Config.EventType eventType : eventTypes) {
                if (adScene.equals(eventType.getSence())) {
                    found = true;
                    adRatio = eventType.getRatio();
                    int percent = new Random().nextInt(100);
                    if (percent < adRatio) {
                        isSceneAllowed = true;
                    }
                    break;
                }
            }
        }
        if (!found) {
            LogUtils.e(tag, "[load " + adType + " ad failed] Not found " + adScene + " ad scene in server.");
        }
        if (found && !isSceneAllowed) {
            LogUtils.w(tag, "[load " + adType + " ad failed] " + adRatio + "% can show ad scene " + adScene);
        }
        return isSceneAllowed;
    }

    /**
     * 是否有广告位配置
     *
     * @return true：有配置 false：无配置
     */
    public static boolean hasAdSceneConfig() {
        // Set by AdSceneCallback after a successful fetch and kept in ZeusCache across launches.
        return ZeusCache.getInstance().getBoolean("ads_has_ad_config");
    }

    /**
     * 请求广告场景配置
     */
    public static void requestAdSceneConfig() {
        // Skipped when isNeedPackage is set or there is no network. The URL is built as in
        // AdPlatformSelector.requestAdPlatConfig, and a failed encoding leaves the bare URL.
        if (ZeusSDK.getInstance().isNeedPackage()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(RewardAdManager.getInstance().getContext())) {
            return;
        }
        LogUtils.d(tag, "[load ad scene config] " + ZeusSDK.getInstance().getChannelName());
        String url = RequestProxy.getUrlByKey("load_ad_config");
        if (!TextUtils.isEmpty(url)) {
            try {
                url = url + "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            AdConfigRequester.loadAdSceneConfig(url, new AdSceneCallback());
        } else {
            LogUtils.e(tag, "[load ad scene config failed] url is null");
        }
    }
}
