/*
 * Entry point for cash-out. The IZeusCashOut methods delegate to static helpers that validate a
 * withdrawal, throttle it and post a CashOutTask carrying a signed JSON body. Other helpers query
 * one order or the history list through AccountApi. Validation failures go straight to the
 * listener, while query errors are posted to the main thread. UI and state broadcasts go through
 * CashOutHelper, whose receiver must be registered by init before a state listener can attach, and
 * daily withdrawal counts live in ZeusCache under date-stamped keys.
 */
package com.zeus.cash.impl.cashout;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.cash.api.IZeusCashOut;
import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.OnCashOutStateListener;
import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.OnQueryCashOutOrderListener;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.api.entity.CashOutOrderInfo;
import com.zeus.cash.impl.cashout.ui.CashOutHelper;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.internal.crypto.PasswordHasher;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutManager implements IZeusCashOut {

    static final String TAG = "com.zeus.cash.impl.a.t";

    /**
     * Time of the last request that passed every check and was posted; it stays zero until the
     * first one, which disables the ten-second throttle.
     */
    private static long lastRequestTime;
    /**
     * While true, requestCashOut rejects new requests with 13004 before building any JSON.
     */
    static boolean isRequesting;
    /**
     * Cached history; queryCashOutHistory answers from it when it is non-empty and goes to the
     * network only when it is null or empty.
     */
    static List<CashOutOrderInfo> cashOutHistory;

    @Override
    public void addOnCashOutStateListener(OnCashOutStateListener listener) {
        // init must run first, because setStateListener drops the listener when no receiver has
        // been registered.
        init(ZeusSDK.getInstance().getContext());
        CashOutHelper.setStateListener(listener);
    }

    @Override
    public void showCashOutUI(int cash, ArrayList<CashOutItemInfo> list) {
        CashOutHelper.startCashOutDialogActivity(cash, list);
    }

    @Override
    public void showCashOutUI(Activity activity, int cash, ArrayList<CashOutItemInfo> list) {
        CashOutHelper.showCashOutDialog(activity, cash, list);
    }

    @Override
    public void cashOut(CashOutInfo info, OnCashOutListener listener) {
        requestCashOut(info, listener);
    }

    @Override
    public void queryCashOutHistoryList(OnQueryCashOutHistoryListener listener) {
        queryCashOutHistory(listener);
    }

    @Override
    public void queryCashOutOrderResult(String orderId, OnQueryCashOutOrderListener listener) {
        queryCashOutOrder(orderId, listener);
    }

    /**
     * The key carries today's date, so each day starts a fresh counter and earlier days' entries
     * are left untouched in the cache.
     */
    public static void saveCashOutTimes(int times) {
        String date = DateUtils.getDateOfYearMonthDay(System.currentTimeMillis());
        String key = "core_cash_out_times_cache_" + date;
        ZeusCache.getInstance().saveInt(key, times);
    }


    /**
     * Reads the same date-stamped key as saveCashOutTimes, so a count saved yesterday is not seen
     * today.
     */
    public static int getCashOutTimes() {
        String date = DateUtils.getDateOfYearMonthDay(System.currentTimeMillis());
        String key = "core_cash_out_times_cache_" + date;
        return ZeusCache.getInstance().getInt(key);
    }


    /**
     * Registers the local broadcast receiver; repeated calls register it only once while it
     * exists.
     */
    public static void init(Context context) {
        CashOutHelper.registerReceiver(context);
    }

    /**
     * Unregisters and clears the receiver, so a later init registers a new one.
     */
    public static void release() {
        CashOutHelper.unregisterReceiver();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, calling onFailed with a code.
     * The codes are 13001 for null info or a bad account, name or reason; 13002 for the order id;
     * 13003 for the amount; -4 when there is no network; and 13004 when throttled or busy. A null
     * listener means failures are silently dropped. On success the method returns after posting,
     * and the outcome comes through CashOutTask.
     */
    public static void requestCashOut(CashOutInfo info, OnCashOutListener listener) {
        // 参数校验
        if (info != null) {
            // 校验帐号
            String account = info.getAccount();
            if (!TextUtils.isEmpty(account)) {
                // Allows only letters, digits, underscore, @, dot and hyphen, so an email address
                // or phone number passes while "a b" fails.
                Pattern accountPattern = Pattern.compile("[0-9a-zA-Z_\\@\\.\\-]+");
                Matcher accountMatcher = accountPattern.matcher(account);
                if (accountMatcher.matches()) {
                    // 校验开户名字
                    String realName = info.getRealName();
                    if (!TextUtils.isEmpty(realName)) {
                        // Accepts only CJK ideographs from the main, extension A and compatibility
                        // blocks plus the middle dot, so "张三" passes while Latin letters or spaces
                        // fail.
                        Pattern namePattern = Pattern.compile("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF\\\u00b7]+");
                        Matcher nameMatcher = namePattern.matcher(realName);
                        if (!nameMatcher.matches()) {
                            if (listener != null) {
                                listener.onFailed(13001, "账号真实姓名错误", info);
                            }
                            return;
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(13001, "账号真实姓名错误", info);
                        }
                        return;
                    }
                    // 订单id
                    String orderId = info.getOrderId();
                    // Order ids may hold only letters, digits and underscore; queryCashOutOrder
                    // applies the same rule.
                    if (!TextUtils.isEmpty(orderId) && orderId.matches("[0-9a-zA-Z_]+")) {
                        // 金额
                        int cash = info.getCash();
                        // The minimum is 10 units; the apply dialog shows cash divided by 100, so
                        // this appears there as 0.1.
                        if (cash >= 10) {
                            // 提现理由
                            String reason = info.getReason();
                            if (!TextUtils.isEmpty(reason)) {
                                // 检测当前网络
                                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext());
                                if (isNetworkAvailable) {
                                    // 防止频繁调用
                                    if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime <= 1000 * 10) {
                                        if (listener != null) {
                                            listener.onFailed(13004, "提现调用太频繁，请稍后重试...", info);
                                        }
                                        return;
                                    }
                                    // Checked after the throttle, so a busy state is reported only
                                    // once ten seconds have passed.
                                    if (isRequesting) {
                                        if (listener != null) {
                                            listener.onFailed(13004, "正在发起提现请求，请稍后重试...", info);
                                        }
                                        return;
                                    }

                                    JSONObject requestJson = new JSONObject();
                                    try {
                                        requestJson.put("payeeAccount", account);
                                        requestJson.put("payeeName", realName);
                                        requestJson.put("type", 1);
                                        requestJson.put("amount", cash);
                                        requestJson.put("title", AppUtils.getAppName(ZeusSDK.getInstance().getContext()) + "-红包提现");
                                        requestJson.put("desc", reason);
                                        // A missing IMEI is sent as an empty string so the field
                                        // is still present in the body.
                                        String uniqueId = DeviceUtils.getIMEI(ZeusSDK.getInstance().getContext());
                                        requestJson.put("imei", TextUtils.isEmpty(uniqueId) ? "" : uniqueId);
                                        requestJson.put("androidId", DeviceUtils.getAndroidId(ZeusSDK.getInstance().getContext()));
                                        requestJson.put("cpBizNo", orderId);
                                        requestJson.put("appKey", ZeusSDK.getInstance().getAppKey());
                                        requestJson.put("channel", ZeusSDK.getInstance().getChannelName());
                                        // 签名：订单id + 小写的应用签名，取摘要后转小写
                                        String sign = orderId + AppUtils.getSign(ZeusSDK.getInstance().getContext()).toLowerCase();
                                        requestJson.put("sign", PasswordHasher.hash(sign).toLowerCase());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    String params = requestJson.toString();
                                    LogUtils.d(TAG, "[cash out req info] " + params);
                                    // Stamped before posting, so even a request that later fails
                                    // counts toward the ten-second throttle.
                                    lastRequestTime = System.currentTimeMillis();
                                    // The task receives the listener, the original info and the
                                    // serialized body, and the outcome reaches the listener from
                                    // there.
                                    ZeusSDK.getInstance().post(new CashOutTask(listener, info, params));
                                } else {
                                    if (listener != null) {
                                        listener.onFailed(-4, "网络异常", info);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailed(13001, "提现理由错误", info);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailed(13003, "提现金额错误", info);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(13002, "提现订单id错误", info);
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailed(13001, "提现账号错误", info);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onFailed(13001, "提现账号错误", info);
                }
            }
        } else {
            if (listener != null) {
                listener.onFailed(13001, "提现信息不能为空", info);
            }
        }
    }

    /**
     * An empty or invalid id, or a missing network, is reported on the main thread with no request
     * made; otherwise AccountApi is called with a callback holding the listener and id.
     */
    public static void queryCashOutOrder(String orderId, OnQueryCashOutOrderListener queryCashOutListener) {
        if (TextUtils.isEmpty(orderId) || !orderId.matches("[0-9a-zA-Z_]+")) {
            // 返回错误码 无效订单
            ZeusSDK.getInstance().runOnMainThread(new OrderIdErrorNotifier(queryCashOutListener, orderId));
        } else {
            //检测网络是否可用
            boolean netIsOk = NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext());
            if (!netIsOk) {
                ZeusSDK.getInstance().runOnMainThread(new OrderNetworkErrorNotifier(queryCashOutListener, orderId));
            }
            //发起网络请求
            else {
                AccountApi.queryCashOutOrder(orderId, new OrderRequestCallback(queryCashOutListener, orderId));
            }
        }
    }

    /**
     * A non-empty cache is answered on the main thread with no network check. Otherwise, no
     * network gives a failure notice, and a live network starts a fetch whose listener is wrapped.
     */
    public static void queryCashOutHistory(OnQueryCashOutHistoryListener queryListener) {
        // 优先使用缓存数据，没有缓存就拉取数据
        if (cashOutHistory != null && cashOutHistory.size() > 0) {
            ZeusSDK.getInstance().runOnMainThread(new HistorySuccessNotifier(queryListener));
        } else {
            // 检测网络是否可用
            boolean netIsOk = NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext());
            if (!netIsOk) {
                ZeusSDK.getInstance().runOnMainThread(new HistoryFailureNotifier(queryListener));
            } else {
                fetchCashOutHistory(new HistoryQueryListenerWrapper(queryListener));
            }
        }
    }

    /**
     * Calls AccountApi directly with no cache or network check; queryCashOutHistory does both
     * before calling it.
     */
    static void fetchCashOutHistory(final OnQueryCashOutHistoryListener queryListener) {
        AccountApi.queryCashOutHistory(new HistoryRequestCallback(queryListener));
    }
}
