/*
 * Turns an internal ad event record into an analytics AdEvent and forwards it to
 * ZeusAnalyticsManager. report drops records that lack an event name or scene, then maps the
 * internal event name to an external one; several names are shortened, for example
 * game_reward_button_show becomes game_rv_btn_show. Names outside that table send nothing.
 * toAdTypeName supplies the ad type string and folds the reward flag into the interstitial-style
 * types.
 */
package com.zeus.ads.impl.event;

import android.text.TextUtils;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.analytics.impl.ifc.ZeusAnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.log.api.LogUtils;

/**
 * @desc: 广告事件上报类
 */
public class AdEventReporter {

    private static final String logTag = "com.zeus.ads.impl.a.a.b";

    /**
     * Returns null for a null type and "unknown" for enum values not listed. The reward flag
     * matters only for INTERSTITIAL, NATIVE_INTERSTITIAL and FULLSCREEN_VIDEO; for example,
     * FULLSCREEN_VIDEO with isReward true gives rewardInterstitialVideo, and with false gives
     * interstitialVideo. For the other types isReward is ignored.
     */
    private static String toAdTypeName(AdType adType, boolean isReward) {
        String type = null;
        if (adType != null) {
            type = "unknown";
            switch (adType) {
                case SPLASH:
                    type = "splash";
                    break;
                case NATIVE_SPLASH:
                    type = "nativeSplash";
                    break;
                case BANNER:
                    type = "banner";
                    break;
                case NATIVE_BANNER:
                    type = "nativeBanner";
                    break;
                case INTERSTITIAL:
                    type = isReward ? "rewardInterstitial" : "interstitial";
                    break;
                case NATIVE_INTERSTITIAL:
                    type = isReward ? "rewardNativeInterstitial" : "nativeInterstitial";
                    break;
                case FULLSCREEN_VIDEO:
                    type = isReward ? "rewardInterstitialVideo" : "interstitialVideo";
                    break;
                case VIDEO:
                    type = "video";
                    break;
                case NATIVE:
                    type = "native";
                    break;
                case NATIVE_ICON:
                    type = "nativeIcon";
                    break;
                case EXIT:
                    type = "exit";
                    break;
            }
        }
        return type;
    }

    /**
     * 事件上报
     */
    public static void report(AdsEventInfo adsEventInfo) {
        // Logged before validation, so rejected records still appear in the debug log.
        LogUtils.d(logTag, "[ad event] " + adsEventInfo);
        if (adsEventInfo == null || TextUtils.isEmpty(adsEventInfo.eventName) || TextUtils.isEmpty(adsEventInfo.scene)) {
            return;
        }

        //通用事件(内部)与统计事件(外部)转换
        String adEvent = null;
        // eventName is known to be non-empty at this point, so the string switch never receives
        // null; any unlisted name leaves adEvent null.
        switch (adsEventInfo.eventName) {
            case "game_reward_button_show":
                adEvent = "game_rv_btn_show";
                break;
            case "game_reward_button_click":
                adEvent = "game_rv_btn_click";
                break;
            case "game_load_ad":
                adEvent = "game_load_ad";
                break;
            case "game_load_ad_success":
                adEvent = "game_load_ad_success";
                break;
            case "game_load_ad_failed":
                adEvent = "game_load_ad_failed";
                break;
            case "sdk_request_ad":
                adEvent = "sdk_req_ad";
                break;
            case "sdk_request_ad_success":
                adEvent = "sdk_req_ad_success";
                break;
            case "sdk_request_ad_failed":
                adEvent = "sdk_req_ad_failed";
                break;
            case "call_show_ad":
                adEvent = "call_show_ad";
                break;
            case "show_ad":
                adEvent = "show_ad";
                break;
            case "click_ad":
                adEvent = "click_ad";
                break;
            case "play_finish":
                adEvent = "play_finish";
                break;
            default:
                break;
        }

        // Unmapped event names stop here, so no AdEvent is built and no analytics call is made.
        if (!TextUtils.isEmpty(adEvent)) {
            //事件对象封装
            AdEvent event = new AdEvent();

            //基础参数
            event.setAdEvent(adEvent);
            event.setAdScene(adsEventInfo.scene);

            //广告类型
            String adType = toAdTypeName(adsEventInfo.adType, adsEventInfo.isReward);
            // A null type from a missing adType becomes an empty string, so the event never
            // carries null here.
            event.setAdType(TextUtils.isEmpty(adType) ? "" : adType);

            //广告平台
            AdPlatform adPlat = adsEventInfo.adPlat;
            // A missing platform is sent as an empty string; the fields copied below get no such
            // default and pass through as they are.
            event.setAdPlat(adPlat != null ? adPlat.getValue() : "");

            //广告位ID
            event.setAdPosId(adsEventInfo.adPosId);

            //广告商参数
            event.setAdSourcePlat(adsEventInfo.adSourcePlat);
            event.setAdSourcePosId(adsEventInfo.adSourcePosId);
            event.setAdExtraPosId(adsEventInfo.adExtraPosId);
            event.setAdSdkVersion(adsEventInfo.adSdkVersion);
            event.setMsg(adsEventInfo.msg);

            //收入参数
            event.setCurrency(adsEventInfo.currency);
            event.setRevenue(adsEventInfo.revenue);
            event.setEcpm(adsEventInfo.ecpm);

            //数据上报
            ZeusAnalyticsManager.adEvent(event);
        }
    }
}
