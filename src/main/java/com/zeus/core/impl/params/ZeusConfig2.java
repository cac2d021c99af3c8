/*
 * Gathers the SDK's static configuration for the running app from an assets file, the manifest
 * meta-data, a local cache and a channel SDK, and exposes it through static getters. init must run
 * first: it resolves the publish channel tag, loads the key-value defaults asset into a ParamMap,
 * derives the test and debug flags from the host, and loads the meta-data bundle and the entry
 * table. When the defaults asset yields no entries, usingDefaults stays true and several getters
 * return fallback values instead of reading params. Most other getters return false, null or a
 * fixed value while params is unset or lacks the key.
 */
package com.zeus.core.impl.params;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.common.cache.CacheStore;
import com.zeus.core.impl.utils.FileUtils;
import com.zeus.log.api.LogUtils;

import java.util.Map;

public class ZeusConfig2 {

    private static final String TAG = "com.zeus.core.impl.a.d.b";

    private static String appKey = "";
    private static String gameName = "";
    private static String host = "";
    private static int channel;
    private static String publishChannel = "";
    private static String publishChannelTag = "";

    private static String payPlatform = "";
    private static String callbackUrl = "";

    private static ParamMap params;
    private static Bundle metaBundle;
    /**
     * Stays true when init finds no entries in the defaults asset; while true, getAppKey and
     * getGameName return the package name, and getChannel, getHost, getPayPlatform,
     * getPublishChannel and getPublishChannelTag return fixed values, all without reading params.
     */
    private static boolean usingDefaults = true;//是否使用的默认配置
    /**
     * Key-value table from the entry asset, read by getEntry; null before init runs.
     */
    private static Map<String, String> entries;

    private static String packageName;
    private static boolean debugMode;
    private static boolean testEnv;

    public static boolean isUsingDefaults() {
        return usingDefaults;
    }

    /**
     * 服务端下单
     *
     * @return true：是；false：否
     */
    public static boolean isServerOrder() {
        // The match ignores case, so "TRUE" also turns on server-side ordering; a missing key or
        // unset params gives false.
        if (params != null && params.hasKey("ZEUS_SDK_SERVER_ORDER")) {
            return "true".equalsIgnoreCase(params.getString("ZEUS_SDK_SERVER_ORDER"));
        }
        return false;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    /**
     * Must run after params is set, because getHost reads it. A host starting with "test" forces
     * both flags on and ignores ZEUS_DEBUG. Example: with no defaults asset, getHost returns a
     * fixed host beginning with "test", so testEnv and debugMode both become true.
     */
    private static void updateEnvFlags() {
        String host = getHost();
        boolean isTest = host != null && host.startsWith("test");
        if (isTest) {
            debugMode = true;
            testEnv = true;
        } else {
            testEnv = false;
            if (params != null && params.hasKey("ZEUS_DEBUG")) {
                debugMode = "true".equalsIgnoreCase(params.getString("ZEUS_DEBUG"));
            } else {
                debugMode = false;
            }
        }
        LogUtils.d(TAG, "[isTestEnv] " + testEnv);
        LogUtils.d(TAG, "[isDebugMode] " + debugMode);
    }

    /**
     * Reads the manifest meta-data again on every call instead of using the stored metaBundle. Any
     * stored value becomes text through string concatenation, so an integer 5 comes back as "5"; a
     * missing key gives null.
     */
    public static String getMetaValue(Context context, String key) {
        String value = null;
        Bundle bundle = loadMetaBundle(context);
        if (bundle != null) {
            if (bundle.containsKey(key)) {
                value = bundle.get(key) + "";
            }
        }
        return value;
    }

    /**
     * Returns null for an empty key or before init has loaded entries.
     */
    public static String getEntry(String key) {
        if (!TextUtils.isEmpty(key) && entries != null) {
            return entries.get(key);
        }
        return null;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        LogUtils.i(TAG, "[init zeus platform params] " + ZeusSDK.getInstance().getSdkVersionName());
        packageName = context.getPackageName();
        // Reset on each init so that a repeated init with an empty defaults asset falls back to
        // the default values again.
        usingDefaults = true;

        // The tag is resolved in this order: cache, then channel SDK, then the channel-tag asset.
        // Each later source is tried only while the tag is still empty, and a tag already held in
        // the field skips all of them.
        if (TextUtils.isEmpty(publishChannelTag)) {
            //优先从本地缓存获取
            publishChannelTag = CacheStore.getString(context, "core_channel_tag_cache");
            LogUtils.i(TAG, "[cache channel tag] " + publishChannelTag);
        }

        if (TextUtils.isEmpty(publishChannelTag)) {
            //其次从穿山甲渠道号获取
            try {
                publishChannelTag = HumeSDK.getChannel(context);
                LogUtils.i(TAG, "[csj channel tag] " + publishChannelTag);
            } catch (NoClassDefFoundError ne) {
                LogUtils.w(TAG, "[get csj channel tag] Couldn't find hume sdk:" + ne.getMessage());
            } catch (Exception e) {
                LogUtils.w(TAG, "[get csj channel tag exception] " + e.getMessage());
            } catch (Throwable te) {
                LogUtils.w(TAG, "[get csj channel tag error] " + te.getMessage());
            }

            if (TextUtils.isEmpty(publishChannelTag)) {
                //再从zeus_channel_tag获取默认值
                publishChannelTag = FileUtils.parseAssetsFile(context, "zeus_channel_tag");
                LogUtils.i(TAG, "[default channel tag] " + publishChannelTag);
            }

            //保存到缓存
            if (!TextUtils.isEmpty(publishChannelTag)) {
                CacheStore.putString(context, "core_channel_tag_cache", publishChannelTag.trim());
            }
        }


        Map<String, String> defaultParams = FileUtils.parseAssetsKeyValueConfigFile(context, "zeus_base_default_params");
        if (defaultParams != null && !defaultParams.isEmpty()) {
            usingDefaults = false;
        }
        // Built even from a null or empty map, so params is non-null after init. updateEnvFlags
        // must come after this line because the flags depend on params through getHost.
        params = new ParamMap(defaultParams);
        updateEnvFlags();
        // Falls back to an empty Bundle when meta-data is unavailable, so getMetaBundle returns
        // non-null after init.
        metaBundle = loadMetaBundle(context);

        entries = FileUtils.parseAssetsKeyValueConfigFile(context, "zeus_entry");
    }

    /**
     * 是否账号登录
     *
     * @return true：是；false：否
     */
    public static boolean isAccountLogin() {
        if (params != null && params.hasKey("ZEUS_SDK_ACCOUNT_LOGIN")) {
            // Uses case-sensitive equals, so only lowercase "true" turns on account login; the ad,
            // push and self-ad flags below follow the same rule.
            return "true".equals(params.getString("ZEUS_SDK_ACCOUNT_LOGIN"));
        }
        return false;
    }

    /**
     * 获取appId
     */
    public static int getAppId() {
        if (params != null && params.hasKey("ZEUS_APPID")) {
            // A non-numeric ZEUS_APPID makes getInt throw NumberFormatException, which reaches the
            // caller.
            return params.getInt("ZEUS_APPID");
        }
        return 0;
    }

    public static boolean isOfflineGame(Context context) {
        String val = ZeusConfig2.getMetaValue(context, "is_offline_game");
        // A missing or empty meta value counts as offline; only "false" in any letter case marks
        // the game as not offline.
        return TextUtils.isEmpty(val) || !"false".equalsIgnoreCase(val);
    }

    /**
     * Returns the manifest meta-data for the app's own package, or a new empty Bundle when the
     * context is null, the package manager is null, no meta-data exists, or the package lookup
     * fails.
     */
    private static Bundle loadMetaBundle(Context context) {
        if (context != null) {
            PackageManager pm;
            try {
                pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        return appInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(TAG, "NameNotFoundException:", e);
            }
        }
        return new Bundle();
    }

    public static String getAppKey() {
        // With usingDefaults true the package name always wins. Otherwise ZEUS_APPKEY is read once
        // and kept in the field, since later calls skip the lookup while appKey is non-empty.
        if (isUsingDefaults()) {
            appKey = packageName;
        }
        if (TextUtils.isEmpty(appKey) && params != null && params.hasKey("ZEUS_APPKEY")) {
            appKey = params.getString("ZEUS_APPKEY");
        }
        return appKey;
    }

    public static int getChannel() {
        if (isUsingDefaults()) {
            return 0;
        }
        // Zero also means "not loaded yet", so a configured channel of 0 is read from params again
        // on every call.
        if (channel == 0 && params != null && params.hasKey("ZEUS_CHANNEL")) {
            channel = params.getInt("ZEUS_CHANNEL");
        }
        return channel;
    }

    public static String getChildPrivacyPolicyUrl() {
        if (params != null && params.hasKey("ZEUS_CHILD_PRIVACY_POLICY_URL")) {
            return params.getString("ZEUS_CHILD_PRIVACY_POLICY_URL");
        }
        return "http://www.sdk-vendor.example/service/vendor/privacy_children.html";
    }

    public static String getChildUserProtocolUrl() {
        if (params != null && params.hasKey("ZEUS_CHILD_USER_PROTOCOL_URL")) {
            return params.getString("ZEUS_CHILD_USER_PROTOCOL_URL");
        }
        return "http://www.sdk-vendor.example/service/vendor/contract_children.html";
    }

    public static String getCompanyName() {
        String cpName = "Example Interactive Co., Ltd.";
        if (params != null && params.hasKey("ZEUS_COMPANY_NAME")) {
            cpName = params.getString("ZEUS_COMPANY_NAME");
        }
        return cpName;
    }

    /**
     * 开发自定义透传参数
     *
     * @return 对应的开发自定义透传参数
     */
    public static String getDevCustomParam() {
        if (params != null && params.hasKey("ZEUS_DEV_CUSTOM_PARAM")) {
            return params.getString("ZEUS_DEV_CUSTOM_PARAM");
        }
        return null;
    }

    public static ParamMap getParams() {
        return params;
    }

    public static String getGameName() {
        if (isUsingDefaults()) {
            gameName = packageName;
        }
        if (TextUtils.isEmpty(gameName)) {
            if (params != null && params.hasKey("ZEUS_GAME_NAME")) {
                gameName = params.getString("ZEUS_GAME_NAME");
            }
        }
        return gameName;
    }

    public static String getGameOrientation() {
        if (params != null && params.hasKey("GAME_ORIENTATION")) {
            return params.getString("GAME_ORIENTATION");
        }
        return null;
    }

    public static String getGamePublisher() {
        if (params != null && params.hasKey("ZEUS_GAME_PUBLISHER")) {
            return params.getString("ZEUS_GAME_PUBLISHER");
        }
        return null;
    }

    public static String getHost() {
        // With usingDefaults true the host is reset on each call to a fixed value starting with
        // "test", which makes updateEnvFlags treat the app as a test environment.
        if (isUsingDefaults()) {
            host = "test.sdk-vendor.example";
        }
        if (TextUtils.isEmpty(host) && params != null && params.hasKey("ZEUS_HOST")) {
            host = params.getString("ZEUS_HOST");
        }
        return host;
    }

    public static Bundle getMetaBundle() {
        return metaBundle;
    }

    public static String getCallbackUrl() {
        if (TextUtils.isEmpty(callbackUrl)) {
            callbackUrl = "http://" + getHost() + "/sdk/paycallback/" + getPayPlatform() + "/" + getChannel();
        }
        LogUtils.d(TAG, "[server callback url] " + callbackUrl);
        return callbackUrl;
    }

    public static String getPayPlatform() {
        if (isUsingDefaults()) {
            payPlatform = "base_package";
        }
        // A key with an empty value is stored as "unknown" and a non-empty one is trimmed; a
        // missing key leaves payPlatform empty, so the lookup repeats on the next call.
        // getPublishChannel and getPublishChannelTag follow the same rule.
        if (TextUtils.isEmpty(payPlatform)) {
            if (params != null && params.hasKey("ZEUS_PAY_PLATFORM")) {
                String platform = params.getString("ZEUS_PAY_PLATFORM");
                payPlatform = TextUtils.isEmpty(platform) ? "unknown" : platform.trim();
            }
        }

        return payPlatform;
    }

    public static String getPrivacyPolicyUrl() {
        if (params != null && params.hasKey("ZEUS_PRIVACY_POLICY_URL")) {
            return params.getString("ZEUS_PRIVACY_POLICY_URL");
        }
        return "http://www.sdk-vendor.example/service/vendor/privacy.html";
    }

    public static String getPublishChannel() {
        if (isUsingDefaults()) {
            publishChannel = "base_package";
        }
        if (TextUtils.isEmpty(publishChannel)) {
            if (params != null && params.hasKey("ZEUS_GAME_PUBLISH_CHANNEL")) {
                String pc = params.getString("ZEUS_GAME_PUBLISH_CHANNEL");
                publishChannel = TextUtils.isEmpty(pc) ? "unknown" : pc.trim();
            }
        }
        return publishChannel;
    }

    public static String getPublishChannelTag() {
        if (isUsingDefaults()) {
            // Whenever usingDefaults is true, this replaces any tag that init resolved from the
            // cache, channel SDK or asset.
            publishChannelTag = "base_package";
        }
        if (TextUtils.isEmpty(publishChannelTag)) {
            if (params != null && params.hasKey("ZEUS_GAME_PUBLISH_CHANNEL_TAG")) {
                String pc = params.getString("ZEUS_GAME_PUBLISH_CHANNEL_TAG");
                publishChannelTag = TextUtils.isEmpty(pc) ? "unknown" : pc.trim();
            }
        }
        return publishChannelTag;
    }

    public static String getUserProtocolUrl() {
        if (params != null && params.hasKey("ZEUS_USER_PROTOCOL_URL")) {
            return params.getString("ZEUS_USER_PROTOCOL_URL");
        }
        return "http://www.sdk-vendor.example/service/vendor/contract.html";
    }

    public static boolean isAdEnabled() {
        if (params != null && params.hasKey("ZEUS_SDK_ADD_AD")) {
            return "true".equals(params.getString("ZEUS_SDK_ADD_AD"));
        }
        return false;
    }

    public static boolean isPushEnabled() {
        if (params != null && params.hasKey("ZEUS_SDK_ADD_PUSH")) {
            return "true".equals(params.getString("ZEUS_SDK_ADD_PUSH"));
        }
        return false;
    }

    public static boolean isSelfAdEnabled() {
        //是否开启channelSDK自己的广告
        if (params != null && params.hasKey("ZEUS_SDK_ADD_SELF_AD")) {
            return "true".equals(params.getString("ZEUS_SDK_ADD_SELF_AD"));
        }
        return false;
    }

    /**
     * Set by updateEnvFlags during init; false before init.
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 是否在登录时隐藏隐私与账号告知书
     */
    public static boolean isHidePrivacyAccountTips() {
        if (params != null && params.hasKey("ZEUS_SDK_HIDE_PRIVACY_ACCOUNT_TIPS")) {
            return "true".equalsIgnoreCase(params.getString("ZEUS_SDK_HIDE_PRIVACY_ACCOUNT_TIPS"));
        }
        return false;
    }

    /**
     * 是否开启额外授权
     *
     * @return true：是；false：否
     */
    public static boolean isExtraAuth() {
        if (params != null && params.hasKey("ZEUS_SDK_EXTRA_AUTH")) {
            return "true".equalsIgnoreCase(params.getString("ZEUS_SDK_EXTRA_AUTH"));
        }
        return false;
    }
}
