/*
 * Runnable posted by EsAnalytics.adEvent that builds one ad event record. It copies the shared
 * fields through owner.fillCommonInfo, adds the ad fields and reward-ad show counts, converts the
 * record to JSON and inserts it into the owner's event cache under "iaa_log". Only "ad_watch"
 * triggers an immediate upload; other ad events wait in the cache for a later upload.
 */
package com.zeus.analytics.es.core;

import android.text.TextUtils;

import com.zeus.analytics.es.cache.model.EventCacheModel;
import com.zeus.analytics.es.event.AdEventInfo;
import com.zeus.analytics.es.logupload.LogUploader;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.core.impl.utils.DateUtils;

import org.json.JSONObject;

class AdEventTask implements Runnable {

    /**
     * Set once in the constructor; owner supplies the context and event cache used in run.
     */
    final EsAnalytics owner;
    final String eventName;
    final AdEvent adEvent;

    AdEventTask(EsAnalytics owner, String eventName, AdEvent event) {
        this.owner = owner;
        this.eventName = eventName;
        this.adEvent = event;
    }

    @Override
    public void run() {
        AnalyticsInfo info = AnalyticsServiceUtils.getAnalyticsInfo();

        // The counts are read when the task runs, not when the event was posted.
        int totalPlayCount = info.getTotalShowRewardAdCount();
        int todayPlayCount = info.getTodayShowRewardAdCount();

        AdEventInfo adInfo = new AdEventInfo();
        owner.fillCommonInfo(info, adInfo);

        adInfo.setEventName(this.eventName);
        adInfo.setScene(adEvent.getAdScene());
        adInfo.setAdType(adEvent.getAdType());
        adInfo.setAdPlat(adEvent.getAdPlat());
        adInfo.setAdPosId(adEvent.getAdPosId());

        String adSourcePlat = adEvent.getAdSourcePlat();
        // Falls back to the ad platform when no source platform is given. For example, adPlat "x"
        // with an empty source platform gives adSource "x". The source unit falls back to adPosId
        // the same way.
        adInfo.setAdSource(TextUtils.isEmpty(adSourcePlat) ? adEvent.getAdPlat() : adSourcePlat);

        String adSourcePosId = adEvent.getAdSourcePosId();
        adInfo.setAdSourceUnit(TextUtils.isEmpty(adSourcePosId) ? adEvent.getAdPosId() : adSourcePosId);

        // These fields are fixed blanks or zeros for every ad event built here.
        adInfo.setAdShowPos("");
        adInfo.setAdCloseBtnPos("");
        adInfo.setRewardProductId("");
        adInfo.setProductNum(0);
        adInfo.setWatchTime(0L);
        adInfo.setTotalPlayCount(totalPlayCount);
        adInfo.setTodayPlayCount(todayPlayCount);

        JSONObject json = adInfo.toJson();
        // If toJson returns null, the JSON string is empty or the owner has no cache, the event is
        // dropped without an error.
        if (json != null && owner.eventQueue != null) {
            String jsonString = json.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                EventCacheModel cacheModel = new EventCacheModel();
                cacheModel.setEventCategory("iaa_log");
                cacheModel.setEventInfo(jsonString);

                long dataStandardTime = DateUtils.getStandardTime();
                // The cache timestamp is in milliseconds: standard time when positive, otherwise
                // the device clock. The record itself carries the seconds value set by
                // fillCommonInfo.
                cacheModel.setTimestamp(dataStandardTime > 0 ? dataStandardTime : System.currentTimeMillis());

                owner.eventQueue.insert(cacheModel);

                // Case-insensitive; the name is "ad_watch" when adEvent received "show_ad".
                if ("ad_watch".equalsIgnoreCase(this.eventName)) {
                    LogUploader.getInstance().uploadLogs();
                }
            }
        }
    }
}
