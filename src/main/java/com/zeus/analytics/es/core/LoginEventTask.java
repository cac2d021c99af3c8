/*
 * Runnable posted by EsAnalytics for "launch" and the login events. It builds a LoginEventInfo
 * with the common fields, the app package name and the event name. Its JSON is stored in the
 * owner's event cache under "login_log", and then an upload is always requested.
 */
package com.zeus.analytics.es.core;

import android.text.TextUtils;

import com.zeus.analytics.es.cache.model.EventCacheModel;
import com.zeus.analytics.es.event.LoginEventInfo;
import com.zeus.analytics.es.logupload.LogUploader;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.core.impl.utils.DateUtils;

import org.json.JSONObject;

class LoginEventTask implements Runnable {

    final EsAnalytics owner;
    final String eventName;

    LoginEventTask(EsAnalytics owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AnalyticsInfo info = AnalyticsServiceUtils.getAnalyticsInfo();

        LoginEventInfo loginInfo = new LoginEventInfo();
        owner.fillCommonInfo(info, loginInfo);

        // Uses owner.context, which init(Context) sets before initialized can become true.
        loginInfo.setPackageName(owner.context.getPackageName());
        loginInfo.setEventName(this.eventName);

        JSONObject json = loginInfo.toJson();
        if (json != null && owner.eventQueue != null) {
            String jsonString = json.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                EventCacheModel cacheModel = new EventCacheModel();
                cacheModel.setEventCategory("login_log");
                cacheModel.setEventInfo(jsonString);

                long dataStandardTime = DateUtils.getStandardTime();
                // Milliseconds for the cache entry: standard time when positive, otherwise the
                // device clock.
                cacheModel.setTimestamp(dataStandardTime > 0 ? dataStandardTime : System.currentTimeMillis());

                owner.eventQueue.insert(cacheModel);

                // Unlike the ad and pay tasks, every login-type event triggers an upload attempt.
                LogUploader.getInstance().uploadLogs();
            }
        }
    }
}
