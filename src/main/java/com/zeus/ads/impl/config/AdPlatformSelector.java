/*
 * Decides which ad plugins may play for an ad type, and in what order. filterAndSelectPlugins
 * keeps the plugins that support the type and pass the show checks (block flags, no-ad flag, pay
 * and play-time limits, remote switch); when several remain, it reorders them by per-channel
 * weights from channelAdConfig. The weights come from requestAdPlatConfig through
 * AdPlatConfigCallback, or from the cached JSON that loadBlockAdState reads through
 * loadCachedChannelConfig. loadBlockAdState also restores the block flags and the native ratio
 * keys, so until it runs these keep their defaults. setBlockAd changes the flags in memory at once
 * and persists them on the ads thread.
 */
package com.zeus.ads.impl.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.ads.impl.reward.RewardAdManager;
import com.zeus.ads.impl.looper.AdsThreadManager;
import com.zeus.ads.impl.request.AdConfigRequester;
import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 广告平台选择器
 */
public class AdPlatformSelector {
    static final String tag = "com.zeus.ads.impl.b.a.d";

    /**
     * Storage keys for the native banner and native interstitial percentages, filled by
     * loadBlockAdState; while they are null or empty, isUseNative returns false.
     */
    private static String nativeBannerRatioKey;
    private static String nativeInterstitialRatioKey;

    /**
     * In-memory block flags, checked first by selectNormalPlugins and selectSplashPlugins; set by
     * setBlockAd and restored from ZeusCache by loadBlockAdState.
     */
    private static boolean blockAd;
    private static boolean blockSplashAd;

    /**
     * Weights keyed by channel name, then ad type key (such as "splash" or "interstitialVideo"),
     * then platform value. cacheChannelConfigs replaces the whole map; while it is null, no
     * reordering happens.
     */
    private static Map<String, Map<String, Map<String, Integer>>> channelAdConfig;

    /**
     * 选择非开屏广告的播放平台
     *
     * @param plugins 所有插件对象
     * @param adType  广告类型
     * @return 需要播放的插件列表
     */
    public static List<IAdPlugin> selectNormalPlugins(AdType adType, Map<AdPlatform, IAdPlugin> plugins) {
        // A blocked request returns null, the same value returned when no plugin qualifies.
        if (blockAd) {
            LogUtils.e(tag, "[isBlockAd] " + blockAd);
            return null;
        }
        return filterAndSelectPlugins(false, adType, plugins);
    }

    /**
     * 过滤并且选择插件
     *
     * @param isSplashAd 是否为开屏广告
     * @param adType     广告类型
     * @param plugins    所有插件对象
     * @return 需要播放的插件列表
     */
    private static List<IAdPlugin> filterAndSelectPlugins(boolean isSplashAd, AdType adType, Map<AdPlatform, IAdPlugin> plugins) {
        List<IAdPlugin> selectedPlugins = null;

        // A null or empty plugin map yields null.
        if (plugins != null && plugins.size() > 0) {
            selectedPlugins = new ArrayList<>();
            for (Map.Entry<AdPlatform, IAdPlugin> entry : plugins.entrySet()) {
                AdPlatform adPlatform = entry.getKey();
                IAdPlugin plugin = entry.getValue();
                // A plugin qualifies if it supports the type, or if the request is VIDEO or
                // FULLSCREEN_VIDEO and the plugin supports INTERSTITIAL; this lets
                // interstitial-only platforms serve video requests.
                if (plugin != null && (plugin.isSupport(adType) || (adType == AdType.FULLSCREEN_VIDEO && plugin.isSupport(AdType.INTERSTITIAL))
                        || (adType == AdType.VIDEO && plugin.isSupport(AdType.INTERSTITIAL)))) {
                    // Runs for every qualifying plugin before the show checks, so the platform is
                    // stored even for plugins that are then left out.
                    saveAdPlatform(adPlatform);
                    // A SPLASH request with no scene config skips the show checks for platforms
                    // that FirstSplashConfig accepts. Other splash-path requests only need the
                    // remote show switch, while normal requests must also pass canShowAd's no-ad,
                    // pay and play-time checks.
                    if ((adType == AdType.SPLASH && !AdSceneManager.hasAdSceneConfig() && FirstSplashConfig.shouldShowOnChannel(adPlatform))
                            || (isSplashAd ? isShowAdEnabled() : canShowAd())) {
                        selectedPlugins.add(plugin);
                    }
                }
            }
            // An empty result becomes null; a single plugin is returned as is, without consulting
            // weights.
            if (selectedPlugins.size() == 0) {
                LogUtils.w(tag, "[the ad plat list is null] ");
                selectedPlugins = null;
            } else if (selectedPlugins.size() != 1) {
                // The field is read once, so the rest of the method works on one map even if
                // cacheChannelConfigs replaces it meanwhile. A missing map, channel name or
                // channel entry returns the filtered list in the plugin map's order.
                Map<String, Map<String, Map<String, Integer>>> adTypeRatioConfig = channelAdConfig;
                if (adTypeRatioConfig == null || adTypeRatioConfig.size() == 0) {
                    return selectedPlugins;
                }
                String channelName = ZeusSDK.getInstance().getChannelName();
                if (TextUtils.isEmpty(channelName)) {
                    return selectedPlugins;
                }
                Map<String, Map<String, Integer>> config = adTypeRatioConfig.get(channelName);
                if (config == null || config.size() == 0) {
                    return selectedPlugins;
                }
                Map<String, Integer> adPlatSelectedRatio = null;
                // Native variants share their base type's key. Types with no case, such as
                // NATIVE_ICON, leave the ratio map null, so the list is returned without
                // reordering.
                switch (adType) {
                    case SPLASH:
                    case NATIVE_SPLASH:
                        adPlatSelectedRatio = config.get("splash");
                        break;
                    case VIDEO:
                        adPlatSelectedRatio = config.get("video");
                        break;
                    case BANNER:
                    case NATIVE_BANNER:
                        adPlatSelectedRatio = config.get("banner");
                        break;
                    case INTERSTITIAL:
                    case NATIVE_INTERSTITIAL:
                        adPlatSelectedRatio = config.get("interstitial");
                        break;
                    case FULLSCREEN_VIDEO:
                        adPlatSelectedRatio = config.get("interstitialVideo");
                        break;
                    case NATIVE:
                        adPlatSelectedRatio = config.get("native");
                        break;
                }

                if (adPlatSelectedRatio != null) {
                    /* 保留配置平台及其比例 */
                    List<IAdPlugin> configuredPlugins = new ArrayList<>();
                    // Only plugins whose platform value appears in the ratio map take part in
                    // weighting; if none do, the unweighted list stands.
                    for (IAdPlugin plugin : selectedPlugins) {
                        String adPlatformValue = plugin.getAdPlatform().getValue();
                        if (adPlatSelectedRatio.containsKey(adPlatformValue)) {
                            configuredPlugins.add(plugin);
                        }
                    }
                    /* 只有一个匹配平台，则播放该平台 */
                    if (configuredPlugins.size() == 0) {
                        return selectedPlugins;
                    }
                    // With exactly one configured platform, only that plugin is returned and the
                    // unconfigured ones are dropped.
                    if (configuredPlugins.size() == 1) {
                        selectedPlugins = configuredPlugins;
                        return selectedPlugins;
                    }
                    // Ranges start at 1 and are inclusive. Weights A=30, B=0, C=70 give A [1,30],
                    // B [31,30] (empty, never drawn), C [31,100], and ratioSum 100.
                    List<WeightedPlugin> weightedPlugins = new ArrayList<>(2);
                    int ratioSum = 0;
                    int lastRangeEnd = 1;
                    for (IAdPlugin plugin : configuredPlugins) {
                        String adPlatformValue = plugin.getAdPlatform().getValue();
                        Integer ratio = adPlatSelectedRatio.get(adPlatformValue);
                        // Plugins with a missing or negative weight are skipped, so they drop out
                        // of the returned list.
                        if (ratio == null || ratio < 0) {
                            continue;
                        }
                        WeightedPlugin weightedPlugin = new WeightedPlugin();
                        weightedPlugin.plugin = plugin;
                        ratioSum += ratio;
                        weightedPlugin.rangeStart = lastRangeEnd;
                        lastRangeEnd += ratio;
                        weightedPlugin.rangeEnd = lastRangeEnd - 1;
                        weightedPlugins.add(weightedPlugin);
                    }

                    // With all weights at zero there is nothing to draw (nextInt needs a positive
                    // bound), so the filtered list is returned.
                    if (ratioSum == 0) {
                        return selectedPlugins;
                    }
                    // nextInt gives 0..ratioSum-1, and the increment shifts it to 1..ratioSum to
                    // match the 1-based ranges; for example, a draw of 44 becomes 45 and lands in
                    // C above.
                    int randomNum = new Random().nextInt(ratioSum);
                    ++randomNum;
                    LogUtils.d(tag, "[ad plat random] " + randomNum);

                    /* 选择优先播放的平台 */
                    List<IAdPlugin> orderedPlugins = new ArrayList<>(2);
                    // The plugin whose range holds the draw moves to the front, and the rest keep
                    // their order behind it, giving an ordered fallback list such as [C, A, B].
                    for (WeightedPlugin weightedPlugin : weightedPlugins) {
                        LogUtils.d(tag, "[ad plat] " + weightedPlugin.plugin.getAdPlatform() + ",[" + weightedPlugin.rangeStart + "," + weightedPlugin.rangeEnd + "]");
                        /* 该平台优先播放 */
                        if (randomNum >= weightedPlugin.rangeStart && randomNum <= weightedPlugin.rangeEnd) {
                            LogUtils.d(tag, "[select's ad plat] " + weightedPlugin.plugin.getAdPlatform());
                            orderedPlugins.add(0, weightedPlugin.plugin);
                            continue;
                        }
                        orderedPlugins.add(weightedPlugin.plugin);
                    }
                    selectedPlugins = orderedPlugins;
                }
            }
        }
        return selectedPlugins;
    }

    /**
     * 保存选择的广告平台
     *
     * @param adPlatform {@link AdPlatform}
     */
    public static void saveAdPlatform(AdPlatform adPlatform) {
        if (adPlatform != null) {
            ZeusStorageManager.getInstance().setAdPlatform(adPlatform.getValue());
        }
    }

    /**
     * 设置屏蔽广告
     *
     * @param blockAd       屏蔽普通广告
     * @param blockSplashAd 屏蔽开屏广告
     */
    public static void setBlockAd(boolean blockAd, boolean blockSplashAd) {
        LogUtils.d(tag, "[setBlockAd] " + blockAd + "," + blockSplashAd);
        // The fields change at once so the next selection sees them; the task then writes them to
        // ZeusCache on the ads thread, for loadBlockAdState to restore later.
        AdPlatformSelector.blockAd = blockAd;
        AdPlatformSelector.blockSplashAd = blockSplashAd;
        AdsThreadManager.getInstance().post(new SetBlockAdTask(blockAd, blockSplashAd));
    }

    /**
     * 是否使用原生广告
     *
     * @return true：使用 false：不使用
     */
    public static boolean isUseNative(AdType adType) {
        // Only NATIVE_BANNER and NATIVE_INTERSTITIAL have a key. Any other type, or a key not yet
        // loaded, leaves ratio at 0 and the answer false.
        String key = null;
        if (adType == AdType.NATIVE_BANNER) {
            if (!TextUtils.isEmpty(nativeBannerRatioKey)) {
                key = nativeBannerRatioKey;
            }
        }
        if (adType == AdType.NATIVE_INTERSTITIAL) {
            if (!TextUtils.isEmpty(nativeInterstitialRatioKey)) {
                key = nativeInterstitialRatioKey;
            }
        }
        int ratio = 0;
        if (key != null) {
            ratio = ZeusStorageManager.getInstance().getInt(key);
        }
        boolean useNative = false;
        // The stored ratio is a percent chance: nextInt(100)+1 gives 1..100, so a ratio of 30 is
        // true on 30 of 100 draws and any ratio of 100 or more is always true.
        if (ratio > 0 && new Random().nextInt(100) + 1 <= ratio) {
            useNative = true;
        }
        LogUtils.d(tag, "[isUseNative] " + useNative);
        return useNative;
    }

    /**
     * 远程配置是否启用
     *
     * @param key 远程配置的key
     * @return true：启用 false：禁用
     */
    private static boolean isRemoteConfigEnabled(String key) {
        if (!TextUtils.isEmpty(key)) {
            LogUtils.d(tag, "[get remote config] " + key);
            // Both the SDK's add-ad flag (isAddAd or isAddHermesAd) and the stored switch under
            // key must be true; an empty key always gives false.
            boolean addAdChannel = ZeusSDK.getInstance().isAddAd() || ZeusSDK.getInstance().isAddHermesAd();
            boolean adSwitch = ZeusStorageManager.getInstance().getBoolean(key);
            return addAdChannel && adSwitch;
        }
        return false;
    }

    /**
     * 获取开屏广告的播放平台
     *
     * @param plugins 所有插件对象
     * @param adType  广告类型
     * @return 需要播放的插件列表
     */
    public static List<IAdPlugin> selectSplashPlugins(AdType adType, Map<AdPlatform, IAdPlugin> plugins) {
        // Only SPLASH honours blockSplashAd; NATIVE_SPLASH still goes through filtering, and
        // blockAd is not consulted on this path.
        if (adType == AdType.SPLASH && blockSplashAd) {
            LogUtils.e(tag, "[isBlockSplashAd] " + blockSplashAd);
            return null;
        }
        return filterAndSelectPlugins(true, adType, plugins);
    }

    /**
     * Builds channel, then type, then platform-to-ratio maps from the list and swaps them into
     * channelAdConfig in one assignment. The list must be non-null, and both callers check this.
     */
    static void cacheChannelConfigs(List<AdPlatConfig> list) {
        Map<String, Map<String, Map<String, Integer>>> channelConfigs = new HashMap<>();
        for (AdPlatConfig config : list) {
            String channel = config.getChannel();
            List<AdPlatConfig.AdType> types = config.getTypes();
            // An entry without a channel is filed under the current channel name.
            if (TextUtils.isEmpty(channel)) {
                channel = ZeusSDK.getInstance().getChannelName();
            }
            if (!TextUtils.isEmpty(channel) && types != null) {
                Map<String, Map<String, Integer>> typeRatios = new HashMap<>();
                for (AdPlatConfig.AdType type : types) {
                    String adtype = type.getAdtype();
                    List<AdPlatConfig.AdType.AdPlat> plats = type.getPlats();
                    if (!TextUtils.isEmpty(adtype) && plats != null) {
                        Map<String, Integer> platformRatios = new HashMap<>(2);
                        for (AdPlatConfig.AdType.AdPlat plat : plats) {
                            String adplat = plat.getAdplat();
                            int ratio = plat.getRatio();
                            // Negative ratios and nameless platforms are dropped. A repeated
                            // platform, type or channel overwrites the earlier one, since plain
                            // HashMap puts are used.
                            if (!TextUtils.isEmpty(adplat) && ratio >= 0) {
                                platformRatios.put(adplat, ratio);
                            }
                        }
                        // A type whose platforms were all dropped still gets an empty map, which
                        // makes filterAndSelectPlugins return its list unweighted.
                        typeRatios.put(adtype, platformRatios);
                    }
                }
                channelConfigs.put(channel, typeRatios);
            }
        }
        channelAdConfig = channelConfigs;
    }

    /**
     * 是否可以显示广告
     *
     * @return true：可以显示 false：不可以
     */
    public static boolean canShowAd() {
        // The checks run in order: persisted no-ad flag, pay threshold, minimum play time, then
        // the remote show switch; the first one that fails returns false.
        boolean noAd = ZeusCache.getInstance().getBoolean("ads_is_no_ad");
        if (noAd) {
            LogUtils.w(tag, "[this user already no ad] ");
            return false;
        }
        float showPayAmount = getShowAdPayAmount();
        float payAmount = RewardAdManager.getInstance().getPayAmount2();
        // Reaching the pay threshold sets the persisted no-ad flag, so later calls stop at the
        // first check. A threshold of 0 or less disables this check.
        if (showPayAmount > 0 && payAmount >= showPayAmount) {
            LogUtils.d(tag, "[pay amount] >= " + showPayAmount + ", no ad");
            ZeusCache.getInstance().saveBoolean("ads_is_no_ad", true);
            return false;
        }
        int showDuration = getPlayDurationLimit();
        // Divided by 1000 and 60 into whole minutes, truncating: 150000 gives 2, so with a limit
        // of 3 ads stay off until 180000. A limit of 0 or less disables the check.
        int duration = (int) (ZeusSDK.getInstance().getPlayDuration() / 1000 / 60);
        if (showDuration > 0 && duration < showDuration) {
            LogUtils.d(tag, "[play duration] < " + showDuration + ", no ad");
            return false;
        }
        return isShowAdEnabled();
    }

    /**
     * 是否广告是否启用
     *
     * @return true：启用 false：禁用
     */
    public static boolean isShowAdEnabled() {
        return isRemoteConfigEnabled("show_ad");
    }

    /**
     * 显示广告需要的支付金额
     */
    public static float getShowAdPayAmount() {
        return ZeusStorageManager.getInstance().getFloat("show_ad_pay");
    }

    /**
     * 显示广告需要的游戏时长
     */
    public static int getPlayDurationLimit() {
        return ZeusStorageManager.getInstance().getInt("show_ad_duration");
    }

    /**
     * 加载阻塞广告标识的状态
     */
    public static void loadBlockAdState() {
        // Restores the flags that SetBlockAdTask saved; until this runs, both fields stay false.
        blockAd = ZeusCache.getInstance().getBoolean("ads_block_normal_ad");
        blockSplashAd = ZeusCache.getInstance().getBoolean("ads_block_splash_ad");
        LogUtils.d(tag, "[isBlockAd] " + blockAd + "," + blockSplashAd);

        try {
            // The two native ratio keys come from SDK decryption. On any exception the empty catch
            // leaves them as they were (null at first), which makes isUseNative return false.
            nativeBannerRatioKey = ZeusSDK.getInstance().decryption("E4407FE159B40D558B96BDB0C7283EE0", KeyType.TYPE_C);
            nativeInterstitialRatioKey = ZeusSDK.getInstance().decryption("590DEFA19382DC62F2B8D08938CAAA66C54BEF600794DAE79FBA21203C94CA84", KeyType.TYPE_C);
            LogUtils.d(tag, "[key] " + nativeBannerRatioKey);
            LogUtils.d(tag, "[key] " + nativeInterstitialRatioKey);
        } catch (Exception e) {
        }
        // Loads the weights cached by AdPlatConfigCallback, so ordering works before a fresh
        // request returns.
        loadCachedChannelConfig();
    }

    /**
     * 如果没有视频广告，是否展示插屏广告
     *
     * @return true：展示插屏 false：不展示
     */
    public static boolean shouldShowInterstitialForVideo() {
        return ZeusStorageManager.getInstance().getBoolean("no_video_show_interstitial");
    }

    /**
     * 请求广告平台配置
     */
    public static void requestAdPlatConfig() {
        // Skipped when the SDK reports isNeedPackage or there is no network; any cached weights
        // then remain in use.
        if (ZeusSDK.getInstance().isNeedPackage()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(RewardAdManager.getInstance().getContext())) {
            return;
        }
        LogUtils.d(tag, "[load ad plat config] " + ZeusSDK.getInstance().getChannelName());
        String url = RequestProxy.getUrlByKey("load_ad_aggre");
        if (!TextUtils.isEmpty(url)) {
            try {
                // appKey and channel are URL-encoded as query parameters. url is reassigned only
                // if both encodings succeed, so a failure sends the bare URL.
                url = url + "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                        + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The response goes to AdPlatConfigCallback, which caches the JSON and calls
            // cacheChannelConfigs.
            AdConfigRequester.loadAdPlatList(url, new AdPlatConfigCallback());
        } else {
            LogUtils.e(tag, "[load ad plat config failed] url is null");
        }
    }

    private static void loadCachedChannelConfig() {
        // Reads the JSON saved by AdPlatConfigCallback. A parse error is only logged and an empty
        // list is ignored, leaving channelAdConfig unchanged.
        String adPlatConfig = ZeusCache.getInstance().getString("ads_aggre_config");
        if (!TextUtils.isEmpty(adPlatConfig)) {
            try {
                List<AdPlatConfig> configs = JSON.parseArray(adPlatConfig, AdPlatConfig.class);
                if (configs != null && configs.size() > 0) {
                    AdPlatformSelector.cacheChannelConfigs(configs);
                    LogUtils.d(tag, "[load ad plat config success from cache] " + configs);
                }
            } catch (Exception e) {
                LogUtils.w(tag, "[load ad plat config failed from cache,parse json exception] " + adPlatConfig);
            }
        }
    }

    /**
     * Holds one plugin's inclusive slice [rangeStart, rangeEnd] of 1..ratioSum; an end below the
     * start means the weight was zero.
     */
    private static class WeightedPlugin {
        int rangeStart;
        int rangeEnd;
        /* 广告插件 */
        IAdPlugin plugin;
    }
}
