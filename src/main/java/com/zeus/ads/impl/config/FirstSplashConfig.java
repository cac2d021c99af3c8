/*
 * Decides, on a first launch, whether a splash ad from a given platform is shown for the current
 * channel. scheduleFirstSplashLoad posts a FirstSplashLoader to the ads thread, which reads an
 * encrypted asset through loadFirstSplashConfig and stores the parsed ConfigItem list in the
 * shared static firstSplashConfigs. shouldShowOnChannel then reads that list. Until a load has
 * stored a list, and whenever the load yields null, the list is null and every call answers false.
 */
package com.zeus.ads.impl.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.impl.looper.AdsThreadManager;
import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.Base64Utils;
import com.zeus.core.impl.utils.IoUtils;
import com.zeus.log.api.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 第一次打开游戏的 开屏广告投放配置
 */
public class FirstSplashConfig {

    static final String TAG = "com.zeus.ads.impl.b.a.j";

    /**
     * Written by FirstSplashLoader on the ads thread and read by shouldShowOnChannel; null means
     * nothing loaded, which reads as "do not show".
     */
    static List<ConfigItem> firstSplashConfigs = null;

    /**
     * 根据配置判断 当前初次启动是否显示开屏广告
     *
     * @param platform 开屏广告平台类型
     * @return true-显示
     */
    public static boolean shouldShowOnChannel(AdPlatform platform) {
        if (firstSplashConfigs != null && platform != null) {
            for (ConfigItem config : firstSplashConfigs) {
                // Only the first entry whose adPlatform matches is used: every branch below
                // returns, so later entries for the same platform are never checked.
                if (platform.getValue().equals(config.adPlatform)) {
                    String channelStr = config.channel;
                    int rate = config.value;
                    String channel = ZeusSDK.getInstance().getChannelName();
                    // A comma means a list of channels, each trimmed before comparison, e.g. "a,
                    // b" matches channel b. A single name must equal the channel exactly, with no
                    // trimming.
                    if (channelStr.contains(",")) {
                        String[] channels = channelStr.split(",");
                        if (channels.length > 0) {
                            for (String c : channels) {
                                if (c.trim().equals(channel)) {
                                    // value is a percentage: nextInt(100) yields 0 to 99, so with
                                    // value 30 the ad shows for 30 of 100 draws; 0 never shows and
                                    // 100 or more always shows.
                                    int r = new Random().nextInt(100);
                                    return r < rate;
                                }
                            }
                            return false;
                        }
                    } else if (channelStr.equals(channel)) {
                        //在投放平台内，计算概率，r要小于value
                        int r = new Random().nextInt(100);
                        return r < rate;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 加载 首次拉起开屏广告 配置
     */
    static List<ConfigItem> loadFirstSplashConfig(Context context, String fileName) {
        List<ConfigItem> configList = null;
        if (context != null && !TextUtils.isEmpty(fileName)) {
            // Only this one asset name is accepted; any other name returns null without reading
            // anything.
            if ("zeus_ads_first_splash_ad_config".equals(fileName)) {
                InputStream is = null;
                ByteArrayOutputStream baos = null;
                try {
                    AssetManager assetManager = context.getAssets();
                    is = assetManager.open(fileName);
                    baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    baos.flush();
                    String jsonStr = new String(baos.toByteArray(), "utf-8");
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // The asset text is decrypted with the TYPE_B key, then Base64-decoded,
                        // and only that result is parsed as a JSON array.
                        String decryptionContent = ZeusSDK.getInstance().decryption(jsonStr, KeyType.TYPE_B);
                        byte[] decodeResult = Base64Utils.decode(decryptionContent);
                        String decodeStr = new String(decodeResult, "utf-8");
                        if (!TextUtils.isEmpty(decodeStr)) {
                            JSONArray jsonArray = JSON.parseArray(decodeStr);
                            if (jsonArray != null) {
                                // The list is created before the loop, so an exception part-way
                                // returns the entries already added rather than null.
                                configList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String adPlatform = object.getString("adplatform");//广告平台
                                    String channel = object.getString("channel");//当前包渠道
                                    // getIntValue gives 0 when value is missing, which makes that
                                    // entry never show.
                                    int value = object.getIntValue("value");//渠道中投放百分比
                                    // Entries lacking a platform or channel are dropped, since
                                    // shouldShowOnChannel needs both to match.
                                    if (!TextUtils.isEmpty(adPlatform) && !TextUtils.isEmpty(channel)) {
                                        ConfigItem config = new ConfigItem();
                                        config.adPlatform = adPlatform;
                                        config.channel = channel;
                                        config.value = value;
                                        configList.add(config);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "[load first splash ad config exception] " + e.getMessage());
                } finally {
                    IoUtils.close(baos);
                    IoUtils.close(is);
                }
            }
        }
        return configList;
    }

    static class ConfigItem {
        /**
         * 开屏投放的广告平台
         */
        String adPlatform;
        /**
         * 渠道
         */
        String channel;
        /**
         * 概率
         */
        int value;

        @Override
        public String toString() {
            return "Config{" +
                    "adplatform='" + adPlatform + '\'' +
                    ", channel='" + channel + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * 异步加载 assets中首次开屏广告配置文件
     */
    public static void scheduleFirstSplashLoad() {
        // Runs the load off the caller's thread; shouldShowOnChannel answers false until it
        // completes.
        AdsThreadManager.getInstance().post(new FirstSplashLoader());
    }
}
