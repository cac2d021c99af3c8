/*
 * Acts as the single analytics entry point behind IZeusAnalytics. init opens an AnalyticsDatabase,
 * collects every IAnalyticsService that ServiceController registers under "analytics_service",
 * posts a launch task and then calls init on each service. Each public tracking method checks its
 * input, logs and drops invalid calls, and otherwise posts a task object through ZeusSDK.post;
 * each task gets this manager so it can reach the database and services. The package-level helpers
 * do read-modify-write updates on the lifetime user row and today's row, and getAnalyticsInfo
 * reads both back with a trace id. init must run before getAnalyticsInfo, because the trace id
 * provider is created there.
 */
package com.zeus.analytics.impl.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.api.IZeusAnalytics;
import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.cache.AnalyticsDatabase;
import com.zeus.analytics.impl.cache.entity.EverydayInfo;
import com.zeus.analytics.impl.cache.entity.UserInfo2;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.analytics.impl.trace.TraceIdGenerator;
import com.zeus.analytics.impl.trace.TraceIdProvider;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.service.control.ServiceController;
import com.zeus.core.impl.utils.StringUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsManager implements IZeusAnalytics {

    static final String TAG = "com.zeus.analytics.impl.a.w";

    /**
     * Lazily created in getInstance, with the null check repeated inside the sLock block so that
     * threads racing past the first check create only one instance.
     */
    private static AnalyticsManager sInstance;
    private static final Object sLock = new Object();

    /**
     * Package-visible so the posted tasks can reach it; null before init and after release, and
     * every helper that uses it checks for null first.
     */
    AnalyticsDatabase database;

    /**
     * Analytics backends filled during init; it holds only entries that passed the
     * IAnalyticsService type check.
     */
    List<IAnalyticsService> services = new ArrayList<>();
    /**
     * Set once by init and never reset here, including by release, so a second init only logs a
     * warning.
     */
    private boolean initialized;
    private TraceIdProvider traceIdProvider;
    private Context context;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AnalyticsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Posts an AppVersionTask rather than doing the work inline; the task receives this manager.
     */
    private void trackLaunch() {
        ZeusSDK.getInstance().post(new AppVersionTask(this));
    }

    boolean appUpgraded;

    /**
     * Adds one to the lifetime reward-ad count and to today's count, creating either row with a
     * count of 1 when it is missing; for example, today's row at 2 shows becomes 3.
     */
    final void recordRewardAdShow() {
        if (database != null) {
            UserInfo2 userInfo2 = database.queryUserInfo();
            if (userInfo2 == null) {
                userInfo2 = new UserInfo2();
                userInfo2.setTotalShowRewardAdCount(1);
                database.insertUserInfo(userInfo2);
            } else {
                userInfo2.setTotalShowRewardAdCount(userInfo2.getTotalShowRewardAdCount() + 1);
                database.updateUserInfo(userInfo2);
            }

            // fall back to the device clock when no server time is known
            long time = com.zeus.core.impl.utils.DateUtils.getStandardTime();
            if (time <= 0) {
                time = System.currentTimeMillis();
            }
            // The year-month-day string is the key of the daily row; when it is empty only the
            // lifetime count has changed.
            String dateStr = com.zeus.core.impl.utils.DateUtils.getDateStringOfYearMonthDay(time);
            if (!TextUtils.isEmpty(dateStr)) {
                EverydayInfo everydayInfo = database.queryEverydayInfo(dateStr);
                if (everydayInfo == null) {
                    everydayInfo = new EverydayInfo();
                    everydayInfo.setDate(dateStr);
                    everydayInfo.setTodayShowRewardAdCount(1);
                    database.insertEverydayInfo(everydayInfo);
                } else {
                    everydayInfo.setTodayShowRewardAdCount(everydayInfo.getTodayShowRewardAdCount() + 1);
                    database.updateEverydayInfo(everydayInfo);
                }
            }
        }
    }

    /**
     * Logs the first-launch flag and then posts a LaunchTask that carries both the flag and the
     * launch count.
     */
    void postLaunchEvent(boolean isFirst, int launchCount) {
        LogUtils.d(TAG, "[launch event] " + isFirst);
        ZeusSDK.getInstance().post(new LaunchTask(this, isFirst, launchCount));
    }

    /**
     * Daily totals add price to the stored sum; for example, a day at count 1 and money 600 with a
     * price of 300 becomes count 2 and money 900. The lifetime money total is taken from ZeusSDK's
     * pay amount rather than summed here.
     */
    void recordPayment(int price) {
        if (database != null) {
            UserInfo2 userInfo2 = database.queryUserInfo();
            if (userInfo2 == null) {
                userInfo2 = new UserInfo2();
                userInfo2.setTotalRechargeCount(1);
                userInfo2.setTotalRechargeMoney(ZeusSDK.getInstance().getPayAmount());
                database.insertUserInfo(userInfo2);
            } else {
                userInfo2.setTotalRechargeCount(userInfo2.getTotalRechargeCount() + 1);
                userInfo2.setTotalRechargeMoney(ZeusSDK.getInstance().getPayAmount());
                database.updateUserInfo(userInfo2);
            }

            // fall back to the device clock when no server time is known
            long time = com.zeus.core.impl.utils.DateUtils.getStandardTime();
            if (time <= 0) {
                time = System.currentTimeMillis();
            }
            String dateStr = com.zeus.core.impl.utils.DateUtils.getDateStringOfYearMonthDay(time);
            if (!TextUtils.isEmpty(dateStr)) {
                EverydayInfo everydayInfo = database.queryEverydayInfo(dateStr);
                if (everydayInfo == null) {
                    everydayInfo = new EverydayInfo();
                    everydayInfo.setDate(dateStr);
                    everydayInfo.setTodayRechargeCount(1);
                    everydayInfo.setTodayRechargeMoney(price);
                    database.insertEverydayInfo(everydayInfo);
                } else {
                    int count = everydayInfo.getTodayRechargeCount();
                    int money = everydayInfo.getTodayRechargeMoney();
                    everydayInfo.setTodayRechargeCount(count + 1);
                    everydayInfo.setTodayRechargeMoney(money + price);
                    database.updateEverydayInfo(everydayInfo);
                }
            }
        }
    }

    /**
     * Ignores an empty id, creates the user row when none exists, and writes only when the stored
     * id differs, so repeating the same id causes no update.
     */
    final void updateUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (database != null) {
                UserInfo2 userInfo2 = database.queryUserInfo();
                if (userInfo2 == null) {
                    userInfo2 = new UserInfo2();
                    userInfo2.setUserId(userId);
                    database.insertUserInfo(userInfo2);
                } else {
                    String oldUserId = userInfo2.getUserId();
                    if (!userId.equals(oldUserId)) {
                        userInfo2.setUserId(userId);
                        database.updateUserInfo(userInfo2);
                    }
                }
            }
        }
    }

    /**
     * Levels of zero or below are dropped without logging.
     */
    public void onUserLv(int level) {
        if (level > 0) {
            ZeusSDK.getInstance().post(new UserLevelTask(this, level));
        }
    }

    /**
     * The context is stored on every call, but the setup below runs only on the first call.
     */
    public void init(Context context) {
        LogUtils.d(TAG, "[zeus analytics init] ");
        this.context = context;
        if (!initialized) {
            traceIdProvider = new TraceIdGenerator();
            database = new AnalyticsDatabase();
            database.open(context);

            // Cleared so the list reflects only the services registered at this call.
            services.clear();
            List<IService> list = ServiceController.getInstance().getServiceList("analytics_service");
            LogUtils.d(TAG, "[zeus analytics service init] " + list);
            if (list != null && list.size() > 0) {
                for (IService service : list) {
                    // Services of other types in the same registry group are skipped.
                    if (service instanceof IAnalyticsService) {
                        services.add((IAnalyticsService) service);
                    }
                }
            }

            // The launch task is posted before initialized is set and before any service's init is
            // called.
            trackLaunch();
            initialized = true;
            LogUtils.d(TAG, "[zeus analytics init finish] ");
            for (IAnalyticsService service : services) {
                LogUtils.d(TAG, "[zeus analytics service init] " + service.getAnalyticsChannel());
                service.init();
            }
        } else {
            LogUtils.w(TAG, "[zeus analytics init failed] already init.");
        }
    }

    /**
     * An ad event is accepted only with a non-empty ad type and a non-null event value.
     */
    public void trackAdEvent(AdEvent adEvent) {
        if (adEvent == null || TextUtils.isEmpty(adEvent.getAdType()) || adEvent.getAdEvent() == null) {
            LogUtils.e(TAG, "[invalid ad event] " + adEvent);
            return;
        }
        ZeusSDK.getInstance().post(new AdTask(this, adEvent));
    }

    public void trackLogin(LoginEvent event) {
        if (event == null) {
            LogUtils.e(TAG, "[invalid login event] " + event);
            return;
        }
        ZeusSDK.getInstance().post(new LoginTask(this, event));
    }

    public void trackPay(PayEvent event) {
        if (event == null) {
            LogUtils.e(TAG, "[invalid pay event] " + event);
            return;
        }
        ZeusSDK.getInstance().post(new PayTask(this, event));
    }

    /**
     * The id must be non-empty and must pass StringUtils.isNormalStr; the same rule guards every
     * custom event overload.
     */
    public void customEvent(String eventId) {
        if (TextUtils.isEmpty(eventId) || !StringUtils.isNormalStr(eventId)) {
            LogUtils.e(TAG, "[invalid custom event] " + eventId);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventTask(this, eventId));
    }

    public void onLevelStart(String level, String scene) {
        if (TextUtils.isEmpty(level)) {
            LogUtils.e(TAG, "[invalid level start event] " + level);
            return;
        }
        ZeusSDK.getInstance().post(new LevelStartTask(this, level, scene));
    }

    /**
     * Only the props list is checked for being non-empty; id and scene are passed on as they are.
     */
    public void trackPropsConsume(String id, String scene, List<PropsInfo> list) {
        if (list == null || list.size() <= 0) {
            LogUtils.e(TAG, "[invalid props consume event] " + list);
            return;
        }
        ZeusSDK.getInstance().post(new PropsConsumeTask(this, id, scene, list));
    }

    /**
     * Uses the same id rule as the single-argument overload; params may be null and are passed on
     * unchecked.
     */
    public void customEvent(String eventId, Map<String, String> params) {
        if (TextUtils.isEmpty(eventId) || !StringUtils.isNormalStr(eventId)) {
            LogUtils.e(TAG, "[invalid custom event] " + eventId);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventMapTask(this, eventId, params));
    }

    /**
     * Adds an int value to the map-based custom event; only the event id is validated.
     */
    public void trackCustomEventValue(String eventId, Map<String, String> params, int value) {
        if (TextUtils.isEmpty(eventId) || !StringUtils.isNormalStr(eventId)) {
            LogUtils.e(TAG, "[invalid custom event] " + eventId);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventValueTask(this, eventId, params, value));
    }

    /**
     * Closes and drops the database, after which the database helpers do nothing and
     * getAnalyticsInfo returns only the trace id.
     */
    public void release() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * No validation, so a null or empty key is passed straight into the task.
     */
    public void trackDownloadFinish(String downloadKey) {
        ZeusSDK.getInstance().post(new DownloadFinishTask(this, downloadKey));
    }

    /**
     * Uses the same non-empty list rule as trackPropsConsume.
     */
    public void trackPropsGet(String id, String scene, List<PropsInfo> list) {
        if (list == null || list.size() <= 0) {
            LogUtils.e(TAG, "[invalid props get event] " + list);
            return;
        }
        ZeusSDK.getInstance().post(new PropsGetTask(this, id, scene, list));
    }

    /**
     * Object-valued variant of the custom event, checked with the same id rule.
     */
    public void trackCustomEventObject(String eventId, Map<String, Object> params) {
        if (TextUtils.isEmpty(eventId) || !StringUtils.isNormalStr(eventId)) {
            LogUtils.e(TAG, "[invalid custom event] " + eventId);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventObjectTask(this, eventId, params));
    }

    /**
     * Builds a fresh snapshot each call; fields keep the AnalyticsInfo defaults when the user row
     * or today's row is missing or the database is closed.
     */
    public AnalyticsInfo getAnalyticsInfo() {
        AnalyticsInfo analyticsInfo = new AnalyticsInfo();
        analyticsInfo.setTraceId(traceIdProvider.getTraceId());
        if (database != null) {
            UserInfo2 userInfo2 = database.queryUserInfo();
            // Uses the same time fallback as the record helpers, so it reads the same daily row
            // they write.
            long time = com.zeus.core.impl.utils.DateUtils.getStandardTime();
            if (time <= 0) {
                time = System.currentTimeMillis();
            }
            EverydayInfo everydayInfo = database.queryEverydayInfo(com.zeus.core.impl.utils.DateUtils.getDateStringOfYearMonthDay(time));
            if (userInfo2 != null) {
                String userId = userInfo2.getUserId();
                long userCreateTime = userInfo2.getUserCreateTime();
                String userSource = userInfo2.getUserSource();
                String userTag = userInfo2.getUserTag();
                int userLv = userInfo2.getUserLv();
                String userStage = userInfo2.getUserStage();
                String userMaxRound = userInfo2.getUserMaxRound();
                int userVip = userInfo2.getUserVip();
                int totalRechargeCount = userInfo2.getTotalRechargeCount();
                int totalRechargeMoney = userInfo2.getTotalRechargeMoney();
                int totalLaunchCount = userInfo2.getTotalLaunchCount();
                int totalShowRewardAdCount = userInfo2.getTotalShowRewardAdCount();

                analyticsInfo.setUserId(userId);
                analyticsInfo.setUserCreateTime(userCreateTime);
                analyticsInfo.setUserSource(userSource);
                analyticsInfo.setUserTag(userTag);
                analyticsInfo.setUserLv(userLv);
                analyticsInfo.setUserStage(userStage);
                analyticsInfo.setUserMaxRound(userMaxRound);
                analyticsInfo.setUserVip(userVip);
                analyticsInfo.setTotalRechargeCount(totalRechargeCount);
                analyticsInfo.setTotalRechargeMoney(totalRechargeMoney);
                analyticsInfo.setTotalLaunchCount(totalLaunchCount);
                analyticsInfo.setTotalShowRewardAdCount(totalShowRewardAdCount);

            }

            if (everydayInfo != null) {
                int todayRechargeCount = everydayInfo.getTodayRechargeCount();
                int todayRechargeMoney = everydayInfo.getTodayRechargeMoney();
                int todayShowRewardAdCount = everydayInfo.getTodayShowRewardAdCount();

                analyticsInfo.setTodayRechargeCount(todayRechargeCount);
                analyticsInfo.setTodayRechargeMoney(todayRechargeMoney);
                analyticsInfo.setTodayShowRewardAdCount(todayShowRewardAdCount);
            }
        }
        return analyticsInfo;
    }

    /**
     * An empty level id is logged as an error and dropped.
     */
    public void onLevelFailed(String level) {
        if (TextUtils.isEmpty(level)) {
            LogUtils.e(TAG, "[invalid level failed event] " + level);
            return;
        }
        ZeusSDK.getInstance().post(new LevelFailTask(this, level));
    }

    /**
     * Posted without checking event or params.
     */
    public void trackGameCenterEvent(String event, Map<String, String> params) {
        ZeusSDK.getInstance().post(new GameCenterEventTask(this, event, params));
    }

    /**
     * An empty level id is logged and dropped, as in onLevelFailed.
     */
    public void onLevelFinish(String level) {
        if (TextUtils.isEmpty(level)) {
            LogUtils.e(TAG, "[invalid level finish event] " + level);
            return;
        }
        ZeusSDK.getInstance().post(new LevelFinishTask(this, level));
    }

    /**
     * An empty level id is logged and dropped, as in the other level methods.
     */
    public void onLevelGiveUp(String level) {
        if (TextUtils.isEmpty(level)) {
            LogUtils.e(TAG, "[invalid level give up event] " + level);
            return;
        }
        ZeusSDK.getInstance().post(new LevelGiveUpTask(this, level));
    }

    /**
     * An empty level is dropped silently, without the error log used by the other level methods;
     * otherwise a UserMaxRoundTask is posted.
     */
    public void onUnlockLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return;
        }
        ZeusSDK.getInstance().post(new UserMaxRoundTask(this, level));
    }

    /**
     * An empty stage is dropped silently; otherwise a UserStageTask is posted.
     */
    public void trackUserStage(String stage) {
        if (TextUtils.isEmpty(stage)) {
            return;
        }
        ZeusSDK.getInstance().post(new UserStageTask(this, stage));
    }

    /**
     * Posted without checking the event string.
     */
    public void trackPrivacyPolicy(String event) {
        ZeusSDK.getInstance().post(new PrivacyPolicyTask(this, event));
    }

    /**
     * No validation, matching trackDownloadFinish.
     */
    public void trackDownloadStart(String downloadKey) {
        ZeusSDK.getInstance().post(new DownloadStartTask(this, downloadKey));
    }
}
