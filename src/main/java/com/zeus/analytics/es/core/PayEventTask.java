/*
 * Runnable posted by EsAnalytics.payEvent that turns one PayEvent into an IapEventInfo record. The
 * record gets the common fields from owner.fillCommonInfo, order and product details from the
 * event, and recharge totals from AnalyticsInfo. Its JSON is stored in the owner's event cache
 * under "iap_log". Only "channel_success" triggers an immediate upload; other pay events wait for
 * a later upload.
 */
package com.zeus.analytics.es.core;

import android.text.TextUtils;

import com.zeus.analytics.es.cache.model.EventCacheModel;
import com.zeus.analytics.es.event.IapEventInfo;
import com.zeus.analytics.es.logupload.LogUploader;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.utils.DateUtils;

import org.json.JSONObject;

class PayEventTask implements Runnable {

    final EsAnalytics owner;
    final PayEvent payEvent;
    final String eventName;

    PayEventTask(EsAnalytics owner, PayEvent payEvent, String eventName) {
        this.owner = owner;
        this.payEvent = payEvent;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AnalyticsInfo info = AnalyticsServiceUtils.getAnalyticsInfo();

        // Totals and today's counts are read when the task runs, so they reflect state at
        // execution time, not at posting time.
        int totalPayCount = info.getTotalRechargeCount();
        int totalPayMoney = info.getTotalRechargeMoney();
        int todayPayCount = info.getTodayRechargeCount();
        int todayPayMoney = info.getTodayRechargeMoney();

        String orderId = payEvent.getZeusOrderId();
        String cpOrderId = payEvent.getGameOrderId();
        String payPlat = payEvent.getPayPlatform();
        String payScene = payEvent.getPayScene();

        IapEventInfo iapInfo = new IapEventInfo();
        owner.fillCommonInfo(info, iapInfo);

        iapInfo.setEventName(this.eventName);
        // A null or empty platform, scene or order id is sent as "".
        iapInfo.setPayPlat(TextUtils.isEmpty(payPlat) ? "" : payPlat);
        iapInfo.setScene(!TextUtils.isEmpty(payScene) ? payScene : "");
        iapInfo.setOrderId(!TextUtils.isEmpty(orderId) ? orderId : "");
        iapInfo.setCpOrderId(!TextUtils.isEmpty(cpOrderId) ? cpOrderId : "");
        // The third-party order id is always blank, the currency always "CNY" and the quantity
        // always 1, whatever the event holds.
        iapInfo.setTpOrderId("");
        iapInfo.setMoney(payEvent.getPrice());
        iapInfo.setCurrency("CNY");
        // Product id and name are passed as given, without the "" fallback used above.
        iapInfo.setProductId(payEvent.getProductId());
        iapInfo.setProductName(payEvent.getProductName());
        iapInfo.setProductNum(1);
        iapInfo.setTotalPayCount(totalPayCount);
        iapInfo.setTotalPayMoney(totalPayMoney);
        iapInfo.setTodayPayCount(todayPayCount);
        iapInfo.setTodayPayMoney(todayPayMoney);

        JSONObject json = iapInfo.toJson();
        // If toJson returns null, the JSON string is empty or the owner has no cache, the payment
        // record is dropped without an error.
        if (json != null && owner.eventQueue != null) {
            String jsonString = json.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                EventCacheModel cacheModel = new EventCacheModel();
                cacheModel.setEventCategory("iap_log");
                cacheModel.setEventInfo(jsonString);

                long dataStandardTime = DateUtils.getStandardTime();
                // Milliseconds for the cache entry: standard time when positive, otherwise the
                // device clock.
                cacheModel.setTimestamp(dataStandardTime > 0 ? dataStandardTime : System.currentTimeMillis());

                owner.eventQueue.insert(cacheModel);

                // Case-insensitive; this name comes from the SDK event "channel_pay_success".
                if ("channel_success".equalsIgnoreCase(this.eventName)) {
                    LogUploader.getInstance().uploadLogs();
                }
            }
        }
    }
}
