/*
 * Supplies per-platform ad parameters (app id and placement ids) and keeps them current from a
 * server. getAdParams looks first in the in-memory adParamCache, then in JSON saved through
 * SPUtils under ad_param_ plus the platform value, then in DefaultParamsLoader's asset defaults.
 * refreshAdParams requests every plugin platform at once and starts a timer whose
 * ParamRefreshTask, during hour 11, posts a PlatformParamsTask that requests four platforms again.
 * Each successful response goes through AdParamCallback, which writes both the saved JSON and the
 * cache, so later getAdParams calls see the new values.
 */
package com.zeus.ads.impl.config.params;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.utils.SPUtils;
import com.zeus.ads.impl.api.entity.AdParam;
import com.zeus.ads.impl.reward.RewardAdManager;
import com.zeus.ads.impl.looper.AdsThreadManager;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.ads.impl.request.AdConfigRequester;
import com.zeus.ads.impl.request.ResultCallback;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告参数管理工具
 *
 */
public final class AdParamManager {
    private static final String TAG = "com.zeus.ads.impl.b.a.a.c";

    /**
     * Only one timer and task exist at a time; scheduleTimer cancels and replaces both.
     */
    private static Timer refreshTimer;

    private static TimerTask refreshTask;

    /**
     * Filled by getAdParams from saved JSON and by AdParamCallback from server results; asset
     * defaults are never stored here.
     */
    private static Map<AdPlatform, Map<String, String>> adParamCache = new HashMap<>(2);

    /**
     * 获取本地配置的广告参数
     *
     * @param platform 广告平台
     * @return 详细参数
     */
    public static Map<String, String> getAdParams(AdPlatform platform) {
        Map<String, String> result = null;
        // TEST, or null, yields null with no lookup.
        if (platform != null && platform != AdPlatform.TEST) {
            if (adParamCache != null) {
                result = adParamCache.get(platform);
            }
            if (result == null) {
                String json = SPUtils.getString(RewardAdManager.getInstance().getContext(), "ad_param_" + platform.getValue());
                if (!TextUtils.isEmpty(json)) {
                    AdParam adParam = JSON.parseObject(json, AdParam.class);
                    if (adParam != null) {
                        // The saved value is the whole AdParam serialized by AdParamCallback; only
                        // its data part becomes the map.
                        result = toParamMap(adParam.getData());
                    }
                }
                if (adParamCache != null && result != null) {
                    adParamCache.put(platform, result);
                }
            }
            // Defaults are the last resort and are re-read from DefaultParamsLoader on every call
            // that misses the cache and saved JSON, so they follow a reload of that class.
            if (result == null) {
                //本地默认配置 区分渠道
                result = getDefaultParams(platform);
            }
        }
        return result;
    }

    /**
     * Maps AdParam fields onto fixed key names, e.g. getCpAppId under adAppId and getSplashId
     * under splashPosId; a null param gives null, and null fields stay in the map as null values.
     */
    private static Map<String, String> toParamMap(AdParam.Param param) {
        Map<String, String> result = null;
        if (param != null) {
            result = new HashMap<>();
            result.put("adSdkVersion", param.getPlatVersion());
            result.put("adAppId", param.getCpAppId());
            result.put("splashPosId", param.getSplashId());
            result.put("splashAdTitle", param.getSplashTitle());
            result.put("splashAdDesc", param.getSplashDesc());
            result.put("bannerPosId", param.getBannerId());
            result.put("interstitialPosId", param.getInterstitialId());
            result.put("interstitialVideoPosId", param.getInterstitialVideoId());
            result.put("videoPosId", param.getVideoId());
            result.put("nativePosId", param.getNativeId());
        }
        return result;
    }

    private static Map<String, String> getDefaultParams(AdPlatform platform) {
        Map<String, String> result = null;
        if (platform != null) {
            Map<String, Map<String, String>> defaultParams = DefaultParamsLoader.getDefaultParams();
            if (defaultParams != null) {
                result = defaultParams.get(platform.getValue());
            }
        }
        return result;
    }

    /**
     * 从服务器刷新广告参数
     */
    public static void refreshAdParams() {

        // The timer is started first, so a refresh is scheduled even when the immediate requests
        // below are skipped for lack of network or url.
        scheduleTimer();

        requestAllPlatforms();
    }

    static void requestAdParams(AdPlatform platform) {
        // Skipped entirely when isNeedPackage is true, when the network is unavailable, and for
        // null, TEST or HERMES_AD; nothing is logged in these cases.
        if (!ZeusSDK.getInstance().isNeedPackage()) {
            if (NetworkUtils.isNetworkAvailable(RewardAdManager.getInstance().getContext())) {
                if (platform != null && platform != AdPlatform.TEST && platform != AdPlatform.HERMES_AD) {
                    String channel = ZeusSDK.getInstance().getChannelName();
                    LogUtils.d(TAG, "[load " + channel + " channel's " + platform + " ad params] ");
                    String version = null;
                    String loadAdParamKey = "load_ad_param2";
                    String url = RequestProxy.getUrlByKey(loadAdParamKey);
                    if (!TextUtils.isEmpty(url)) {
                        Map<String, Map<String, String>> defaultParams = DefaultParamsLoader.getDefaultParams();
                        Map<String, String> params = null;
                        if (defaultParams != null) {
                            params = defaultParams.get(platform.getValue());
                        }
                        if (params != null) {
                            version = params.get("adParamVersion");
                        }
                        // The version sent is the default entry's adParamVersion; with no default
                        // entry or no version it falls back to v1.
                        if (TextUtils.isEmpty(version)) {
                            //没有默认参数或版本号时从版本号v1开始
                            version = "v1";
                        }
                        if (!TextUtils.isEmpty(version)) {
                            try {
                                // Every query value is URL-encoded, e.g. a space in the channel is
                                // sent as a plus sign.
                                url = url + "?appKey=" +
                                        URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8") +
                                        "&channel=" +
                                        URLEncoder.encode(channel, "UTF-8") +
                                        "&adChannel=" +
                                        URLEncoder.encode(platform.getValue(), "UTF-8") +
                                        "&platVersion=" +
                                        URLEncoder.encode(version, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        // If encoding threw, the url without a query string is requested.
                        AdConfigRequester.loadAdParam(url, new AdParamCallback(platform, channel));
                    } else {
                        LogUtils.e(TAG, "[load ad params failed] url is null");
                    }
                }
            }
        }
    }

    /**
     * Carries platform and channel so the response is stored under the right preference key and
     * logged with both.
     */
    static class AdParamCallback implements ResultCallback<AdParam> {

        private String channel;

        private AdPlatform platform;

        private AdParamCallback(AdPlatform platform, String channel) {
            this.platform = platform;
            this.channel = channel;
        }

        @Override
        public void onSuccess(AdParam result) {
            // Responses without data are ignored, leaving cache and saved JSON as they were.
            if (result != null && result.getData() != null) {
                // The full response is saved, matching the AdParam form getAdParams parses back.
                String json = JSON.toJSON(result).toString();
                LogUtils.d(TAG, "[load " + channel + " channel's " + platform + " ad params success] " + result.toString());
                SPUtils.saveString(RewardAdManager.getInstance().getContext(), "ad_param_" + platform.getValue(), json);
                Map<String, String> resultMap = toParamMap(result.getData());
                if (adParamCache != null && resultMap != null) {
                    adParamCache.put(platform, resultMap);
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            // Failure only logs; previously cached or saved parameters remain in use.
            LogUtils.d(TAG, "[load " + channel + " channel's " + platform + " ad params failed] " + "code=" + code + ",msg" + msg);
        }
    }

    /**
     * Both are cancelled and dropped because a cancelled TimerTask cannot be scheduled again, so
     * scheduleTimer needs fresh objects.
     */
    private static void cancelTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    private static void requestAllPlatforms() {
        // Covers every loaded plugin platform, unlike the timed refresh, which limits itself to
        // four.
        Map<AdPlatform, IAdPlugin> platforms = PluginManager.getInstance().getPlugins();
        if (platforms != null && platforms.size() > 0) {
            Set<Map.Entry<AdPlatform, IAdPlugin>> set = platforms.entrySet();
            for (Map.Entry<AdPlatform, IAdPlugin> entry : set) {
                AdPlatform platform = entry.getKey();
                requestAdParams(platform);
            }
        }
    }

    private static void scheduleTimer() {
        cancelTimers();
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTask == null) {
            refreshTask = new ParamRefreshTask();
        }
        Random random = new Random();
        // The first run comes after a random 0 to 29 minutes, e.g. a draw of 7 gives 420000 ms,
        // then repeats every 1200000 ms (20 minutes), so three runs fall in each hour, including
        // the hour ParamRefreshTask accepts.
        int minutes = random.nextInt(30);
        refreshTimer.schedule(refreshTask, minutes * 60 * 1000L, 1200000L);
    }

    static void delayedRefresh() {
        Map<AdPlatform, IAdPlugin> platforms = PluginManager.getInstance().getPlugins();
        if (platforms != null && platforms.size() > 0) {
            // The requests run on the ads thread 3000 ms later rather than on the Timer thread;
            // with no plugins nothing is posted.
            AdsThreadManager.getInstance().postDelayed(new PlatformParamsTask(platforms), 3000L);
        }
    }
}
