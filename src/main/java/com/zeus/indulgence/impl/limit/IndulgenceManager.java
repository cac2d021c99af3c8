/*
 * Enforces daily play-time, curfew and payment limits for a player, based on real-name status and
 * the age cached by RealNameCertification. Each call to checkPlayTime or checkPayAllowed first
 * reloads the limits from ZeusConfig JSON into static fields. It then maps the player to an
 * age-group code that every limit getter branches on, and reads per-day play time and per-month
 * pay totals from ZeusCache under keys built from a date string plus the ID card. When a limit is
 * hit, dialog parameters or tip runnables are built and posted to the main thread, and the call
 * returns false. All state is static, so the instance methods that implement IZeusIndulgence only
 * delegate to the static helpers and share that state.
 */
package com.zeus.indulgence.impl.limit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zeus.config.api.ZeusConfig;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.lifecycle.ActivityRegistry;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.indulgence.api.IZeusIndulgence;
import com.zeus.indulgence.api.OnIndulgenceTimeListener;
import com.zeus.indulgence.impl.limit.dialog.IndulgenceDialog;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.RealNameCertification;
import com.zeus.user.impl.tasks.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IndulgenceManager implements IZeusIndulgence {

    static final String TAG = "com.zeus.indulgence.impl.a.n";

    //节假日每日游戏最大时间（分钟）
    static int holidayLimit = 180;

    //非节假日的最大
    static int weekdayLimit = 90;
    //未认证每日游戏最大时间
    private static int notCertifiedLimit = 60;
    /**
     * Curfew window in whole hours, replaced by the config "time" field. When start is greater
     * than end, the window wraps past midnight: the defaults 22 and 8 block 22:00 through 07:59.
     */
    private static int limitStartHour = 22;
    private static int limitEndHour = 8;
    /**
     * Copied into every limit dialog's params, and overwritten on each config parse that gets as
     * far as the "exitGame" key.
     */
    private static boolean exitGame = true;
    /**
     * Passed unchanged to both limit dialogs.
     */
    static String noticeUrl = "http://www.notice-service.example/service/zeus_indulgence_notice.html";


    /**
     * Stays null until an age config array with at least one entry parses. Lookups take the first
     * rule whose range contains the age, so the order of the list decides overlaps.
     */
    private static List<AgeRule> ageRules;

    /**
     * Set true once a limit dialog is shown; RealNameCallback sets it back to false on either
     * certification outcome.
     */
    static boolean dialogShowing;
    /**
     * Holds the previous value, so setPlaying can detect a change from playing to not playing.
     */
    static boolean playing;
    /**
     * Set to the wall-clock time at each startSession call.
     */
    static long sessionStart;
    static TickListener tickListener;
    /**
     * The Timer and task pair is discarded and rebuilt on every start, because a cancelled
     * java.util.Timer cannot schedule again and a TimerTask cannot be scheduled twice.
     */
    private static Timer playTimer;
    private static TimerTask playTimerTask;

    private static Timer tipTimer;
    private static TimerTask tipTimerTask;

    /**
     * Builds the dialog for reaching the daily play cap. The real-name button appears only when
     * the player is not certified and certification is supported. The certified option also needs
     * needPackage or the "chaos" pay platform. time is a number of hours as a string; a ".0" is
     * stripped, so "3.0" shows as "3" and "1.5" stays.
     */
    private static void showDailyLimitDialog(boolean certification, String time) {
        IndulgenceDialogParams params = new IndulgenceDialogParams();
        boolean realNameCertified = isRealNameVerified();
        boolean certificationEnabled = UserManager.getInstance().isSupportRealNameCertification();
        boolean showRealNameAuth = !realNameCertified && certificationEnabled;
        params.setShowRealName(showRealNameAuth);
        params.setShowCertifiedOption(realNameCertified && certificationEnabled && (ZeusSDK.getInstance().isNeedPackage()
                || "chaos".equals(ZeusSDK.getInstance().getPayPlatform())));
        params.setExitGame(exitGame);
        params.setNoticeUrl(noticeUrl);
        String resumeHour = "";
        //次日日期，用于提示恢复游戏的时间
        String date = DateUtils.getDateStringOfYearMonthDay(System.currentTimeMillis() + 16 * 60 * 60 * 1000);
        if (!TextUtils.isEmpty(date)) {
            String[] dateArr = date.split("-");
            if (dateArr != null && dateArr.length == 3) {
                // Fills in year, month, day and limitEndHour. If the date is empty or does not
                // split into exactly three dash-separated parts, it stays empty.
                resumeHour = String.format("%1$s年%2$s月%3$s日%4$s时0分", dateArr[0], dateArr[1], dateArr[2], limitEndHour);
            }
        }
        // With no context, only the switches and the URL are set; content and tips stay unset, but
        // the dialog is still posted below.
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            if (certification) {
                // Resource ids are looked up by name at run time. A name missing from the app
                // gives id 0, and getString then throws Resources.NotFoundException.
                params.setContent(String.format(context.getResources().getString(context.getResources().getIdentifier(
                        "zeus_indulgence_time_content_certification",
                        "string", context.getPackageName())), String.valueOf(time).replace(".0", "")));

                // Certified players always get the general tips line here; uncertified players get
                // a tips line only when the real-name prompt is shown.
                params.setTips(context.getResources().getString(context.getResources().getIdentifier(
                        "zeus_indulgence_tips", "string", context.getPackageName())));
            } else {
                params.setContent(String.format(context.getResources().getString(context.getResources().getIdentifier(
                        "zeus_indulgence_time_content_not_certification",
                        "string", context.getPackageName())), String.valueOf(time).replace(".0", "")));

                if (showRealNameAuth) {
                    params.setTips(context.getResources().getString(context.getResources().getIdentifier(
                            "zeus_indulgence_real_name_tips", "string", context.getPackageName())));
                }
            }
            // The resume text may be empty if the date could not be formatted.
            params.setPlayTimeTips(String.format(context.getResources().getString(context.getResources().getIdentifier(
                    "zeus_indulgence_play_time_tips", "string", context.getPackageName())), resumeHour));
        }

        showDialog(params);
    }

    /**
     * Same parameter building as the daily-cap dialog, but the content names the curfew window
     * (sectionTime), and certified players get no tips line.
     */
    private static void showTimeSectionDialog(boolean certification, String sectionTime) {
        IndulgenceDialogParams params = new IndulgenceDialogParams();
        boolean realNameCertified = isRealNameVerified();
        boolean certificationEnabled = UserManager.getInstance().isSupportRealNameCertification();
        boolean showRealNameAuth = !realNameCertified && certificationEnabled;
        params.setShowRealName(showRealNameAuth);
        params.setShowCertifiedOption(realNameCertified && certificationEnabled && (ZeusSDK.getInstance().isNeedPackage()
                || "chaos".equals(ZeusSDK.getInstance().getPayPlatform())));
        params.setExitGame(exitGame);
        params.setNoticeUrl(noticeUrl);
        String resumeHour = "";
        //次日日期，用于提示恢复游戏的时间
        String date = DateUtils.getDateStringOfYearMonthDay(System.currentTimeMillis() + 16 * 60 * 60 * 1000);
        if (!TextUtils.isEmpty(date)) {
            String[] dateArr = date.split("-");
            if (dateArr != null && dateArr.length == 3) {
                resumeHour = String.format("%1$s年%2$s月%3$s日%4$s时0分", dateArr[0], dateArr[1], dateArr[2], limitEndHour);
            }
        }
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            if (certification) {
                params.setContent(String.format(context.getResources().getString(context.getResources().getIdentifier(
                        "zeus_indulgence_time_section_content_certification",
                        "string", context.getPackageName())), sectionTime));
            } else {
                params.setContent(String.format(context.getResources().getString(context.getResources().getIdentifier(
                        "zeus_indulgence_time_section_content_not_certification",
                        "string", context.getPackageName())), sectionTime));
                if (showRealNameAuth) {
                    params.setTips(context.getResources().getString(context.getResources().getIdentifier(
                            "zeus_indulgence_real_name_tips", "string", context.getPackageName())));
                }
            }
            params.setPlayTimeTips(String.format(context.getResources().getString(context.getResources().getIdentifier(
                    "zeus_indulgence_play_time_tips", "string", context.getPackageName())), resumeHour));
        }

        showDialog(params);
    }

    /**
     * Tip runnables are posted to the main thread with a 1000 ms delay, so checkPayAllowed has
     * already returned false by the time they run.
     */
    private static void showNotVerifiedBlock() {
        ZeusSDK.getInstance().runOnMainThread(new NotVerifiedPayTipRunnable(), 1000);
    }

    private static void showUnderEightBlock() {
        ZeusSDK.getInstance().runOnMainThread(new UnderEightPayTipRunnable(), 1000);
    }

    /**
     * Only the rule's maximum age and the limit reach the tip runnable.
     */
    private static void showSinglePayExceeded(int ageMin, int ageMax, int max) {
        ZeusSDK.getInstance().runOnMainThread(new SinglePayLimitTipRunnable(ageMax, max), 1000);
    }

    private static void showMonthPayExceeded(int ageMin, int ageMax, int max) {
        ZeusSDK.getInstance().runOnMainThread(new MonthPayLimitTipRunnable(ageMax, max), 1000);
    }

    /**
     * Cancelling first nulls both fields, so the null checks below always create a fresh timer and
     * task. The first run is immediate, then the task repeats every 60 s.
     */
    private static void startPlayTimer() {
        cancelPlayTimer();
        if (playTimer == null) {
            playTimer = new Timer();
        }
        if (playTimerTask == null) {
            playTimerTask = new PlayTimeTask();
        }
        playTimer.schedule(playTimerTask, 0, 60 * 1000);
    }

    /**
     * Restarts from scratch each time: first run after 2 s, then every 60 s.
     */
    private static void startTipTimer() {
        cancelTipTimer();
        if (tipTimer == null) {
            tipTimer = new Timer();
        }
        if (tipTimerTask == null) {
            tipTimerTask = new TipTimerTask();
        }
        tipTimer.schedule(tipTimerTask, 2000, 60 * 1000);
    }

    private static void showDialog(IndulgenceDialogParams params) {
        ZeusSDK.getInstance().runOnMainThread(new ShowDialogRunnable(params));
    }

    /**
     * Posted through ZeusSDK.post rather than runOnMainThread.
     */
    private static void postTickRunnable() {
        ZeusSDK.getInstance().post(new TickRunnable());
    }

    /**
     * Reparsed on every check, so config changes take effect at the next check. An empty string
     * for either key leaves the previous values in place.
     */
    private static void loadConfig() {
        parseConfig(ZeusConfig.getInstance().getString("indulgence_config"));
        parseAgeConfig(ZeusConfig.getInstance().getString("indulgence_age_config"));
    }

    /**
     * Fields are assigned as each key is read, and getInt, getBoolean and getString throw
     * JSONException when a key is missing. With only "holiday" and "otherDay" present, both limits
     * update, while exitGame and the curfew hours keep their old values. Limits of zero or less
     * are ignored.
     */
    static void parseConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                int holidayValue = jsonObject.getInt("holiday");
                if (holidayValue > 0) {
                    holidayLimit = holidayValue;
                }
                int dayValue = jsonObject.getInt("otherDay");
                if (dayValue > 0) {
                    weekdayLimit = dayValue;
                }
                boolean exitGameValue = jsonObject.getBoolean("exitGame");
                exitGame = exitGameValue;

                String time = jsonObject.getString("time");
                // Expects "start-end", for example "22-8", which gives start 22 and end 8. Only
                // the first two parts are read, and a part that is not numeric or is negative
                // leaves that hour unchanged.
                if (!TextUtils.isEmpty(time) && time.contains("-")) {
                    String[] times = time.split("-");
                    if (times != null && times.length >= 2) {
                        if (NumberUtils.isNumber(times[0])) {
                            int hour = Integer.parseInt(times[0]);

                            if (hour >= 0) {
                                limitStartHour = hour;
                            }
                        }
                        if (NumberUtils.isNumber(times[1])) {
                            int hour = Integer.parseInt(times[1]);

                            if (hour >= 0) {
                                limitEndHour = hour;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects an array of objects such as {"age":"8-15","everyTime":50,"everyMonth":200}. Entries
     * whose age has no dash are skipped. An empty array leaves the previous list untouched.
     */
    static void parseAgeConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONArray jsonArray = new JSONArray(config);
                int count = jsonArray.length();
                if (count > 0) {
                    // The old list is replaced before any entry is read. If a later entry throws,
                    // for example because "everyMonth" is missing, the list keeps only the rules
                    // added up to that point.
                    ageRules = new ArrayList<>();
                    AgeRule ageRule;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String age = jsonObject.getString("age");
                        if (!TextUtils.isEmpty(age) && age.contains("-")) {
                            int pay = jsonObject.getInt("everyTime");
                            int monthly = jsonObject.getInt("everyMonth");
                            ageRule = new AgeRule();
                            ageRule.setSingleLimit(pay);
                            ageRule.setMonthLimit(monthly);
                            String[] ages = age.split("-");
                            // A bound that is not numeric is left unset on the rule, and the rule
                            // is still added.
                            if (ages != null && ages.length >= 2) {
                                if (NumberUtils.isNumber(ages[0])) {
                                    ageRule.setMinAge(Integer.parseInt(ages[0]));
                                }
                                if (NumberUtils.isNumber(ages[1])) {
                                    ageRule.setMaxAge(Integer.parseInt(ages[1]));
                                }
                            }
                            ageRules.add(ageRule);
                        }
                    }
                    LogUtils.d(TAG, "[age config list] " + ageRules);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopTimers() {
        cancelPlayTimer();
        cancelTipTimer();
    }

    /**
     * Returns -1 for age group 1 and otherwise the holiday or weekday cap in ms, for example 90
     * min gives 5,400,000. Group 0 also gets these caps here, not notCertifiedLimit.
     */
    public static long getTipIntervalMillis() {
        int age = getAgeGroup();
        long result;
        if (age == 1) {
            result = -1;
        } else {
            if (DateUtils.isHoliday()) {
                result = holidayLimit * 60 * 1000;
            } else {
                result = weekdayLimit * 60 * 1000;
            }
        }
        return result;
    }

    /**
     * Returns -1 (no limit) for group 1. Returns 0 for unverified players, under-8s, a
     * non-positive age, no matching rule or a non-positive rule limit. Otherwise it returns the
     * smaller of the rule's single limit and the month's remaining balance: single 50, monthly 200
     * and 180 already paid gives 20.
     */
    public static float getSingleLimit() {
        int age = getAgeGroup();
        float result;
        if (age == 1) {
            result = -1f;
        } else {
            if (age == 0) {
                result = 0;
            } else {
                if (age == 3) {
                    result = 0;
                } else {
                    int userAge = getPlayerAge();
                    if (userAge <= 0) {
                        result = 0;
                    } else {
                        AgeRule rule = null;
                        if (ageRules != null) {
                            for (AgeRule ageRule : ageRules) {
                                int min = ageRule.getMinAge();
                                int max = ageRule.getMaxAge();
                                // A rule matches only when it is well formed (min at least 0, max
                                // positive, max at least min) and contains the age, bounds
                                // included. The first match in list order wins.
                                if (min >= 0 && max > 0 && max >= min && userAge >= min && userAge <= max) {
                                    rule = ageRule;
                                    break;
                                }
                            }
                        }
                        if (rule == null) {
                            result = 0;
                        } else {
                            int single = rule.getSingleLimit();
                            if (single <= 0) {
                                result = 0;
                            } else {
                                float remaining = getRemainingPayAmount();
                                if (single > remaining) {
                                    result = remaining;
                                } else {
                                    result = single;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Monthly cap from the same first-matching-rule lookup as getSingleLimit. -1 means no limit; 0
     * covers every blocked or unmatched case.
     */
    public static float getPayLimit() {
        int age = getAgeGroup();
        float result;
        if (age == 1) {
            result = -1f;
        } else {
            if (age == 0) {
                result = 0;
            } else {
                if (age == 3) {
                    result = 0;
                } else {
                    int userAge = getPlayerAge();
                    if (userAge > 0) {
                        AgeRule rule = null;
                        if (ageRules != null) {
                            for (AgeRule ageRule : ageRules) {
                                int min = ageRule.getMinAge();
                                int max = ageRule.getMaxAge();
                                if (min >= 0 && max > 0 && max >= min && userAge >= min && userAge <= max) {
                                    rule = ageRule;
                                    break;
                                }
                            }
                        }
                        if (rule != null) {
                            int monthly = rule.getMonthLimit();
                            if (monthly > 0) {
                                result = monthly;
                            } else {
                                result = 0;
                            }
                        } else {
                            result = 0;
                        }
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    static int getPlayerAge() {
        return RealNameCertification.getCachedPlayerAge();
    }

    //年龄段: 0 未实名, 1 成年或年龄未知, 3 未满8岁, 4 未满16岁, 5 未满18岁
    private static int getAgeGroup() {
        int result;
        // Returns only 0, 1, 3, 4 or 5. For example, verified age 8 gives 4 and 17 gives 5, while
        // a verified player with a negative cached age falls into group 1 and so gets no limits.
        boolean verified = isRealNameVerified();
        if (verified) {
            int age = getPlayerAge();
            if (age >= 0) {
                if (age < 8) {
                    result = 3;
                } else if (age < 16) {
                    result = 4;
                } else if (age < 18) {
                    result = 5;
                } else {
                    result = 1;
                }
            } else {
                result = 1;
            }
        } else {
            result = 0;
        }
        return result;
    }

    static boolean isRealNameVerified() {
        return RealNameCertification.isRealNameCertified();
    }

    /**
     * Records the session start, posts one tick and (re)starts the minute play timer; calling it
     * again resets the timer.
     */
    public static void startSession() {
        sessionStart = System.currentTimeMillis();
        postTickRunnable();
        startPlayTimer();
    }

    /**
     * Returns true at once when the pay switch in storage is off, although the config has already
     * been reloaded by then. For groups 4 and 5 the single limit is checked before the monthly
     * total. With single 50, monthly 200 and 180 already paid, a payment of 30 passes the single
     * check, but 210 exceeds 200, so the monthly tip is shown and false is returned. The amount is
     * not recorded here; recordPayAmount does that separately.
     */
    public static boolean checkPayAllowed(float payMoney) {
        loadConfig();
        boolean result = false;
        boolean limitChecked = ZeusStorageManager.getInstance().getBoolean("indulgence_pay_switch");
        if (!limitChecked) {
            return true;
        }
        int age = getAgeGroup();
        if (age == 1) {
            result = true;
        } else if (age == 0) {
            showNotVerifiedBlock();
        } else if (age == 3) {
            showUnderEightBlock();
        } else {
            int userAge = getPlayerAge();
            LogUtils.d(TAG, "[current age] " + userAge);
            if (userAge <= 0) {
                showNotVerifiedBlock();
            } else {
                AgeRule rule = null;
                if (ageRules != null) {
                    for (AgeRule ageRule : ageRules) {
                        int min = ageRule.getMinAge();
                        int max = ageRule.getMaxAge();
                        if (min >= 0 && max > 0 && max >= min && userAge >= min && userAge <= max) {
                            rule = ageRule;
                            break;
                        }
                    }
                    LogUtils.d(TAG, "[current indulgence age config] " + rule);
                }
                // With no matching rule, the payment is allowed.
                if (rule != null) {
                    float monthlyAmount = getMonthPayAmount();
                    if (payMoney > rule.getSingleLimit()) {
                        showSinglePayExceeded(rule.getMinAge(), rule.getMaxAge(), rule.getSingleLimit());
                    } else if (monthlyAmount + payMoney > rule.getMonthLimit()) {
                        showMonthPayExceeded(rule.getMinAge(), rule.getMaxAge(), rule.getMonthLimit());
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns -1 for group 1, otherwise the ms left today, never below 0. Unverified players use
     * the 60-minute cap. A verified player on a weekday with a 90-minute cap who has played
     * 1,800,000 ms gets 3,600,000.
     */
    public static long getRemainingPlayTime() {
        long result;
        int age = getAgeGroup();
        if (age == 1) {
            result = -1;
        } else {
            String date = DateUtils.getDateStringOfYearMonthDay(System.currentTimeMillis());
            String playerId = RealNameCertification.getIdCard();
            // Without an ID card the suffix is empty, so all such players share one counter per
            // day.
            if (TextUtils.isEmpty(playerId)) {
                playerId = "";
            }
            long playTime = ZeusCache.getInstance().getLong("Indulgence_Play_Time_" + date + playerId);
            if (age == 0) {
                if (playTime >= notCertifiedLimit * 60 * 1000) {
                    result = 0;
                } else {
                    result = notCertifiedLimit * 60 * 1000 - playTime;
                }
            } else if (DateUtils.isHoliday()) {
                if (playTime >= holidayLimit * 60 * 1000) {
                    result = 0;
                } else {
                    result = holidayLimit * 60 * 1000 - playTime;
                }
            } else {
                if (playTime >= weekdayLimit * 60 * 1000) {
                    result = 0;
                } else {
                    result = weekdayLimit * 60 * 1000 - playTime;
                }
            }
        }
        return result;
    }

    /**
     * A limit of zero or less is passed through as it is (-1 means no limit, 0 means blocked).
     * Otherwise the result is clamped at 0: a limit of 200 with 250 already paid gives 0.
     */
    public static float getRemainingPayAmount() {
        float result;
        float monthlyAmount = getMonthPayAmount();
        float remaining = getPayLimit();
        if (remaining > 0) {
            if (remaining > monthlyAmount) {
                result = remaining - monthlyAmount;
            } else {
                result = 0;
            }
        } else {
            result = remaining;
        }
        return result;
    }

    /**
     * Keyed by the current month's date string plus the ID card, so each month starts a new total.
     */
    public static float getMonthPayAmount() {
        String date = DateUtils.getDateStringOfYearMonth(System.currentTimeMillis());
        String playerId = RealNameCertification.getIdCard();
        if (TextUtils.isEmpty(playerId)) {
            playerId = "";
        }
        float result = ZeusCache.getInstance().getFloat("Indulgence_Pay_Amount_" + date + playerId);
        LogUtils.d(TAG, "[PayAmountOfMonth] " + date + "=" + result);
        return result;
    }

    /**
     * Amounts of zero or less are ignored; a positive amount is added to the month's stored total
     * and written back.
     */
    public static void recordPayAmount(float payMoney) {
        if (payMoney > 0) {
            String date = DateUtils.getDateStringOfYearMonth(System.currentTimeMillis());
            String playerId = RealNameCertification.getIdCard();
            if (TextUtils.isEmpty(playerId)) {
                playerId = "";
            }
            float cacheAmount = ZeusCache.getInstance().getFloat("Indulgence_Pay_Amount_" + date + playerId);
            if (cacheAmount > 0) {
                payMoney += cacheAmount;
            }
            ZeusCache.getInstance().saveFloat("Indulgence_Pay_Amount_" + date + playerId, (float)payMoney);
        }
    }

    /**
     * The tip timer starts only when playing changes from true to false. Repeated false calls do
     * not restart it.
     */
    public static void setPlaying(boolean playing) {
        if (IndulgenceManager.playing && !playing) {
            startTipTimer();
        }
        IndulgenceManager.playing = playing;
    }

    /**
     * The dialog handler wraps the caller's callback and the same params. dialogShowing is set
     * only after show() returns.
     */
    public static void showIndulgenceDialog(Activity activity, IndulgenceDialogParams params, EndListener callback) {
        new IndulgenceDialog(activity, params)
                .setListener(new IndulgenceDialogHandler(callback, params)).show();
        dialogShowing = true;
    }

    public static void setTickListener(TickListener listener) {
        tickListener = listener;
    }

    /**
     * Restarts the tip timer from scratch, including its 2 s initial delay.
     */
    public static void resumeTipTimer() {
        startTipTimer();
    }

    /**
     * Cancels and nulls both fields, so the next start builds new objects.
     */
    private static void cancelTipTimer() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (tipTimerTask != null) {
            tipTimerTask.cancel();
            tipTimerTask = null;
        }
    }

    private static void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        if (playTimerTask != null) {
            playTimerTask.cancel();
            playTimerTask = null;
        }
    }

    /**
     * The dialog appears only when the time switch in storage is on and some activity is resumed.
     * Otherwise nothing is shown, while checkPlayTime still returns false.
     */
    private static void showLimitDialog(boolean certification, String time, boolean timeSection) {
        boolean dialogSwitch = ZeusStorageManager.getInstance().getBoolean("indulgence_time_switch");
        boolean hasResumedActivity = ActivityRegistry.hasResumedActivity();
        if (dialogSwitch && hasResumedActivity) {
            if (timeSection) {
                showTimeSectionDialog(certification, time);
            } else {
                showDailyLimitDialog(certification, time);
            }
        }
    }

    /**
     * Returns true without checks for group 1 and any code not listed below. Groups 2 to 5 count
     * as certified. The curfew window is checked before the daily total, so during curfew the
     * curfew dialog wins even if the cap is also reached.
     */
    public static boolean checkPlayTime() {
        loadConfig();
        int age = getAgeGroup();
        LogUtils.d(TAG, "[ageGroup] " + age);
        boolean certification;
        if (age == 0) {
            certification = false;
        } else if (age == 2 || age == 3 || age == 4 || age == 5) {
            certification = true;
        } else {
            return true;
        }
        String date = DateUtils.getDateStringOfYearMonthDay(System.currentTimeMillis());
        String playerId = RealNameCertification.getIdCard();
        if (TextUtils.isEmpty(playerId)) {
            playerId = "";
        }
        LogUtils.d(TAG, "[date] " + date);
        long playTime = ZeusCache.getInstance().getLong("Indulgence_Play_Time_" + date + playerId);
        // Whole minutes, truncated: 5,399,999 ms counts as 89.
        int playTimes = (int) (playTime / 1000 / 60);
        LogUtils.d(TAG, "[play time] " + playTimes);
        int hour = DateUtils.getHour();
        LogUtils.d(TAG, "[hour] " + hour);
        int config = 0;
        // Wrapping window: with 22 and 8, hours 23 and 7 are blocked and hour 8 is allowed.
        if (limitStartHour > limitEndHour) {
            if (hour >= limitStartHour || hour < limitEndHour) {
                showLimitDialog(certification, "每日" + limitStartHour + ":00-次日" + limitEndHour + ":00前", true);
                return false;
            }
        } else if (limitStartHour < limitEndHour) {
            if (hour >= limitStartHour && hour < limitEndHour) {
                // With a start of 0, an extra "0" is inserted so the label reads 00:00 rather than
                // 0:00.
                if (limitStartHour == 0) {
                    showLimitDialog(certification, "每日" + limitStartHour + "0:00-" + limitEndHour + ":00前", true);
                } else {
                    showLimitDialog(certification, "每日" + limitStartHour + ":00-" + limitEndHour + ":00前",
                            true);
                }
                return false;
            }
        } else if (limitStartHour == limitEndHour) {
            if (hour == limitStartHour) {
                showLimitDialog(certification, "每日" + limitStartHour + "点", true);
                return false;
            }
        }

        if (certification) {
            boolean holiday = DateUtils.isHoliday();
            LogUtils.d(TAG, "[is holiday] " + holiday);
            if (holiday) {
                config = holidayLimit;
                if (playTimes >= config) {
                    // The cap is passed in hours: 90 gives "1.5" and 180 gives "3.0", which the
                    // dialog trims to "3".
                    showLimitDialog(certification, String.valueOf(config * 1.0f / 60), false);
                    return false;
                }
            } else {
                config = weekdayLimit;
                if (playTimes >= config) {
                    showLimitDialog(certification, String.valueOf(config * 1.0f / 60), false);
                    return false;
                }
            }
        } else if (playTimes >= notCertifiedLimit) {
            // The default 60-minute cap is passed as "1.0".
            showLimitDialog(certification, String.valueOf(notCertifiedLimit / 60.0f), false);
            return false;
        }
        return true;

    }

    @Override
    public void setPlayingGame(boolean isPlayingGame) {
        setPlaying(isPlayingGame);
    }

    /**
     * Gives the daily cap in ms (or -1), not the time left today.
     */
    @Override
    public long getMaxPlayTime() {
        return getTipIntervalMillis();
    }

    @Override
    public float getMaxPayEveryTime() {
        return getSingleLimit();
    }

    @Override
    public float getMaxPayAmountOfMonth() {
        return getPayLimit();
    }

    @Override
    public float getPayAmountOfMonth() {
        return getMonthPayAmount();
    }

    @Override
    public float getPayBalanceOfMonth() {
        return getRemainingPayAmount();
    }

    @Override
    public boolean isAdult() {
        return RealNameCertification.isAdult();
    }

    @Override
    public int getAge() {
        return getPlayerAge();
    }

    @Override
    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener listener) {
        // Adapts the public listener through a method reference; passing null clears the tick
        // listener.
        setTickListener(listener == null ? null : listener::onTick);
    }

    public interface EndListener {

        void OnIndulgenceEnd();
    }

    public interface TickListener {

        public void onTick(long leftTime);
    }

    /**
     * The certified flag is fixed at construction, and ExitAppTask reads it later to decide
     * whether to exit.
     */
    static class RealNameCallback implements OnRealNameCertificationListener {

        boolean certified;

        RealNameCallback(boolean certified) {
            this.certified = certified;
        }

        @Override
        public void onCertificationSuccess(int age) {
            dialogShowing = false;
            LogUtils.d(TAG, "[onCertificationSuccess] " + age);
            RealNameCertification.setCertified(true);
            if (age >= 0) {
                RealNameCertification.savePlayerAge(age);
            }
            Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证成功", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCertificationFailed() {
            dialogShowing = false;
            LogUtils.d(TAG, "[onCertificationFailed] ");
            Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证失败", Toast.LENGTH_SHORT)
                    .show();
            ZeusSDK.getInstance().runOnMainThread(new ExitAppTask(this), 1500);
        }
    }
}
