package com.zeus.ads.impl.analytics.api;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.impl.event.AdEventReporter;

/**
 * The ads module's event reporting: ad events from the platforms, and the game's reward-video
 * button shown and clicked (the button's position is the event's scene).
 */
public class ZeusAdsAnalytics {

    public static void adEvent(AdsEventInfo adsEventInfo) {
        AdEventReporter.report(adsEventInfo);
    }

    public static void showRewardAdButton(String adPosId) {
        AdEventReporter.report(rewardButtonEvent("game_reward_button_show", adPosId));
    }

    public static void clickRewardAdButton(String adPosId) {
        AdEventReporter.report(rewardButtonEvent("game_reward_button_click", adPosId));
    }

    private static AdsEventInfo rewardButtonEvent(String eventName, String adPosId) {
        AdsEventInfo adsEventInfo = new AdsEventInfo();
        adsEventInfo.eventName = eventName;
        adsEventInfo.scene = adPosId;
        adsEventInfo.adType = AdType.VIDEO;
        return adsEventInfo;
    }
}
