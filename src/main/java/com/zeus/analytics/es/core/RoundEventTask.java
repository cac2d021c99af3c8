package com.zeus.analytics.es.core;

import android.text.TextUtils;

import com.zeus.analytics.es.cache.model.EventCacheModel;
import com.zeus.analytics.es.event.RoundEventInfo;
import com.zeus.analytics.es.logupload.LogUploader;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.core.impl.utils.DateUtils;

import org.json.JSONObject;

import java.util.Map;

class RoundEventTask implements Runnable {

    final EsAnalytics owner;
    final String eventName;
    final Map<String, String> params;

    RoundEventTask(EsAnalytics owner, String eventName, Map<String, String> params) {
        this.owner = owner;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        AnalyticsInfo info = AnalyticsServiceUtils.getAnalyticsInfo();

        RoundEventInfo roundInfo = new RoundEventInfo();
        owner.fillCommonInfo(info, roundInfo);

        roundInfo.setEventName(this.eventName);
        roundInfo.setParams(this.params);

        JSONObject json = roundInfo.toJson();
        if (json != null && owner.eventQueue != null) {
            String jsonString = json.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                EventCacheModel cacheModel = new EventCacheModel();
                cacheModel.setEventCategory("round_log");
                cacheModel.setEventInfo(jsonString);

                long dataStandardTime = DateUtils.getStandardTime();
                cacheModel.setTimestamp(dataStandardTime > 0 ? dataStandardTime : System.currentTimeMillis());

                owner.eventQueue.insert(cacheModel);

                LogUploader.getInstance().uploadLogs();
            }
        }
    }
}
