/*
 * Implements the "es" analytics channel. Public event methods map incoming SDK event names to this
 * channel's names and post a task (AdEventTask, LoginEventTask, PayEventTask or RoundEventTask)
 * through ZeusSDK. Each task builds a record, inserts it into eventQueue and may ask LogUploader
 * to upload. init(Context) must run first: it sets context and the cache, and unless ZeusSDK
 * reports that packaging is needed, sets up UploadClient and LogUploader and sets initialized,
 * without which events are dropped. Several interface methods have empty bodies, so those events
 * are not recorded here.
 */
package com.zeus.analytics.es.core;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.es.cache.EventCacheDao;
import com.zeus.analytics.es.event.BaseEventInfo;
import com.zeus.analytics.es.logupload.LogUploader;
import com.zeus.analytics.es.upload.UploadClient;
import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsAnalytics implements IAnalyticsService {

    private static final String TAG = "com.zeus.analytics.es.a.d";
    /**
     * Guards lazy creation of the shared instance in getInstance.
     */
    private static final Object LOCK = new Object();

    private static EsAnalytics instance;

    /**
     * Package-visible so the task classes read the context and cache directly.
     */
    Context context;
    EventCacheDao eventQueue;

    /**
     * Set only by init(Context). The ad, login, pay and launch methods check it themselves; custom
     * and level events are checked inside postRoundEvent.
     */
    private boolean initialized;

    public EsAnalytics() {
    }

    /**
     * Stamps every record with a timestamp in seconds (for example 12345 ms gives 12), the trace
     * id, user level, stage, max round, network type and API version "2.4". Stage and round are
     * sent as "" when null or empty. Reading the network type needs context, so init(Context) must
     * have run.
     */
    void fillCommonInfo(AnalyticsInfo analyticsInfo, BaseEventInfo eventInfo) {
        String traceId = analyticsInfo.getTraceId();
        int userLv = analyticsInfo.getUserLv();
        String userStage = analyticsInfo.getUserStage();
        String userMaxRound = analyticsInfo.getUserMaxRound();

        long dataStandardTime = DateUtils.getStandardTime();
        eventInfo.setTimestamp((dataStandardTime > 0 ? dataStandardTime : System.currentTimeMillis()) / 1000);
        eventInfo.setTraceId(traceId);
        eventInfo.setConfigTag("");
        eventInfo.setLv(userLv);
        eventInfo.setStage(!TextUtils.isEmpty(userStage) ? userStage : "");
        eventInfo.setRound(!TextUtils.isEmpty(userMaxRound) ? userMaxRound : "");
        eventInfo.setNetwork(NetworkUtils.getNetworkType(this.context));
        eventInfo.setAnalyticsApiVersion("2.4");
    }

    private void postLoginEvent(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            // Used for "launch" and the three login events. An empty name is logged as an error
            // instead of being posted.
            ZeusSDK.getInstance().post(new LoginEventTask(this, eventName));
        } else {
            LogUtils.e(TAG, "[zeus es login event invalid] " + eventName);
        }
    }

    private void postAdEvent(String eventName, AdEvent adEvent) {
        if (!TextUtils.isEmpty(eventName)) {
            // An empty name is ignored without a log; the public caller has already checked
            // initialized.
            ZeusSDK.getInstance().post(new AdEventTask(this, eventName, adEvent));
        }
    }

    private void postPayEvent(String eventName, PayEvent payEvent) {
        if (!TextUtils.isEmpty(eventName)) {
            ZeusSDK.getInstance().post(new PayEventTask(this, payEvent, eventName));
        }
    }

    private void postRoundEvent(String eventName, Map<String, String> params) {
        LogUtils.d(TAG, "[es roundEvent] " + eventName + " " + params);
        // This is the one post path that checks initialized itself, because customEvent and the
        // level methods call it directly.
        if (this.initialized && !TextUtils.isEmpty(eventName)) {
            ZeusSDK.getInstance().post(new RoundEventTask(this, eventName, params));
        }
    }

    private void postLevelEvent(String eventName, String levelId, String scene, int levelCount, long duration) {
        // All values are stored as strings: levelCount 3 becomes "3" and duration 1500 becomes
        // "1500".
        Map<String, String> params = new HashMap<>();
        params.put("level_id", levelId);
        params.put("scene", scene);
        params.put("count", String.valueOf(levelCount));
        params.put("duration", String.valueOf(duration));
        postRoundEvent(eventName, params);
    }

    public static EsAnalytics getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new EsAnalytics();
                }
            }
        }
        return instance;
    }

    public void stop() {
        // Only the LogUploader singleton is stopped; the cache and initialized flag keep their
        // state.
        LogUploader.getInstance().stop();
    }

    @Override
    public void destroy() {
        stop();
    }

    @Override
    public String getAnalyticsChannel() {
        return "es";
    }

    @Override
    public void init() {
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus es analytics service init] ");

        // context and the cache are replaced on every call, even after initialization.
        // LogUploader.init is only ever given the cache built on the first successful call.
        this.context = context;
        this.eventQueue = new EventCacheDao();
        this.eventQueue.init(context);

        if (!this.initialized) {
            // When isNeedPackage is true, initialized stays false, every event is dropped, and a
            // later init(Context) call can try again.
            if (!ZeusSDK.getInstance().isNeedPackage()) {
                UploadClient.init(context);
                LogUploader.getInstance().init(context, this.eventQueue);
                this.initialized = true;
                LogUtils.d(TAG, "[zeus es analytics service init finish] ");
            }
        }
    }

    public void adEvent(AdEvent adEvent) {
        LogUtils.d(TAG, "[es adEvent] " + adEvent);
        if (!this.initialized || adEvent == null) {
            return;
        }

        String event = adEvent.getAdEvent();
        // 广告事件上报
        switch (event) {
            case "sdk_req_ad":
                this.postAdEvent("ad_get", adEvent);
                break;
            case "sdk_req_ad_success":
                this.postAdEvent("ad_get_success", adEvent);
                break;
            case "show_ad":
                this.postAdEvent("ad_watch", adEvent);
                break;
            case "click_ad":
                this.postAdEvent("ad_click", adEvent);
                break;
            case "play_finish":
                this.postAdEvent("ad_success", adEvent);
                break;
            default:
                break;
        }
    }

    public void loginEvent(LoginEvent loginEvent) {
        LogUtils.d(TAG, "[es loginEvent] " + loginEvent);
        if (!this.initialized || loginEvent == null) {
            return;
        }

        String event = loginEvent.getEvent();
        // 登录事件上报
        switch (event) {
            case "login":
                this.postLoginEvent("login");
                break;
            case "login_success":
                this.postLoginEvent("login_success");
                break;
            case "login_failed":
                this.postLoginEvent("login_failed");
                break;
            default:
                break;
        }
    }

    public void payEvent(PayEvent payEvent) {
        LogUtils.d(TAG, "[es iapEvent] " + payEvent);
        if (!this.initialized || payEvent == null) {
            return;
        }

        String event = payEvent.getPayEvent();
        // 支付事件上报
        switch (event) {
            case "channel_call_pay":
                this.postPayEvent("checkout_channel", payEvent);
                break;
            case "channel_pay_success":
                this.postPayEvent("channel_success", payEvent);
                break;
            case "channel_pay_failed":
                this.postPayEvent("pay_failed", payEvent);
                break;
            case "channel_pay_cancel":
                this.postPayEvent("pay_cancel", payEvent);
                break;
            case "cp_success":
                this.postPayEvent("cp_success", payEvent);
                break;
            case "zeus_pay_success":
                this.postPayEvent("zeus_success", payEvent);
                break;
            case "zeus_call_pay":
                this.postPayEvent("checkout_zeus", payEvent);
                break;
            case "zeus_pay_failed":
                this.postPayEvent("checkout_zeus_failed", payEvent);
                break;
            case "zeus_pay_order":
                this.postPayEvent("order_zeus", payEvent);
                break;
            case "zeus_pay_order_failed":
                this.postPayEvent("order_zeus_failed", payEvent);
                break;
            case "zeus_pay_order_success":
                this.postPayEvent("order_zeus_success", payEvent);
                break;
            default:
                break;
        }
    }

    public void launchEvent(boolean firstLaunch, int launchCount) {
        LogUtils.d(TAG, "[es launchEvent] ");
        if (!this.initialized) {
            return;
        }
        // Each launch is recorded as a "launch" event through the login path, which uploads
        // immediately.
        postLoginEvent("launch");
    }

    @Override
    public void customEvent(String eventId) {
        // A custom event without params goes through the round path with a null map.
        postRoundEvent(eventId, null);
    }

    @Override
    public void customEvent(String eventId, Map<String, String> params) {
        postRoundEvent(eventId, params);
    }

    @Override
    public void onLevelStart(String levelId, String scene, int levelCount) {
        // A level start always reports a duration of 0.
        postLevelEvent("level_start", levelId, scene, levelCount, 0);
    }

    @Override
    public void onLevelFinish(String levelId, String scene, int levelCount, long duration) {
        postLevelEvent("level_finish", levelId, scene, levelCount, duration);
    }

    @Override
    public void onLevelFailed(String levelId, String scene, int levelCount, long duration) {
        postLevelEvent("level_failed", levelId, scene, levelCount, duration);
    }

    @Override
    public void onLevelGiveUp(String levelId, String scene, int levelCount, long duration) {
        postLevelEvent("level_give_up", levelId, scene, levelCount, duration);
    }

    /**
     * This method and the remaining overrides have empty bodies, so these events are not recorded
     * by this channel.
     */
    @Override
    public void customEventObject(String eventId, Map<String, Object> params) {
    }

    @Override
    public void customEventValue(String eventId, Map<String, String> params, int value) {
    }

    @Override
    public void downloadEvent(String event, String downloadKey) {
    }

    @Override
    public void gameCenterEvent(String event, Map<String, String> params) {
    }

    @Override
    public void privacyPolicyEvent(String event) {
    }

    @Override
    public void propsConsume(String id, String scene, List<PropsInfo> list) {
    }

    @Override
    public void propsGet(String id, String scene, List<PropsInfo> list) {
    }

    @Override
    public void onUserLv(int level) {
    }
}
