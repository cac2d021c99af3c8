/*
 * Keeps the current login result in memory and saves login requests, results and the token in the
 * private "user_pref" SharedPreferences. Default and third-party logins use separate keys for
 * request and result, but share the in-memory result and the token key. The id and name getters
 * derive their values lazily from the in-memory result and cache them in static fields. Each
 * result save resets those fields to their empty values. All writes use apply, so they are
 * committed to disk asynchronously.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.login.model.LoginRequest;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.log.api.LogUtils;

/**
 * 本地存储当前登录结果
 */
public class UserSessionStore {

    private static final String TAG = "com.zeus.core.impl.a.b.a";

    /**
     * Lazy cache of loginResult's user id; 0 or less means not yet derived.
     */
    private static long sessionUserId;

    /**
     * Lazy cache of the extend info's app user id; 0 or less means not yet derived.
     */
    private static long accountId;

    /**
     * Lazy cache of the extend info's SDK user id; empty means not yet derived.
     */
    private static String cachedUserName = "";

    /**
     * Lazy cache of the nickname or name; null or empty means not yet derived.
     */
    private static String cachedUserDisplayName;

    /**
     * Held only in memory; loadThirdLoginResult does not assign it, so after the process restarts
     * it stays null until a save runs.
     */
    private static LoginResult loginResult;

    private static LoginRequest loginData;

    /** 获取登录结果数据 */
    public static LoginResult getLoginResult() {
        return loginResult;
    }

    /** 清除用户数据缓存 */
    public static void clearUserCache(final Context context) {
        if (context == null) return;
        final SharedPreferences preferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        preferences.edit().putString("user_default_login_result", "").putString("user_default", "").apply();
    }

    /** 本地存储登录数据 */
    public static void saveLoginData(final Context context, final LoginRequest request) {
        // loginData is updated before the context check, so a null context still replaces it but
        // writes nothing.
        loginData = request;
        if (context == null) {
            return;
        }
        // A null request throws NullPointerException here.
        String json = request.toJson();
        if (json != null) {
            SharedPreferences preferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
            preferences.edit().putString("login_data_default", json).apply();
        }
    }

    /** 本地存储登录结果 */
    public static void saveLoginResult(final Context context, final LoginResult result) {
        if (context == null || result == null) return;
        // The token is saved first, and only if it is non-empty, so a result without a token keeps
        // the previous token on disk.
        saveToken(context, result.getToken());
        loginResult = result;
        // The caches are reset so the getters derive values from the new result. Without this,
        // getUserId would keep returning the previous user's id, since it re-derives only while
        // its cache is 0 or less.
        sessionUserId = 0L;
        accountId = 0L;
        cachedUserName = "";
        cachedUserDisplayName = null;
        String value = result.toJson();
        if (!TextUtils.isEmpty(value)) {
            SharedPreferences pref = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
            pref.edit().putString("user_default_login_result", value).apply();
        }
    }

    /** 本地存储登录的Token */
    public static void saveToken(final Context context, final String token) {
        if (context == null || TextUtils.isEmpty(token)) return;
        SharedPreferences pref = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        pref.edit().putString("token", token).apply();
    }

    public static long getAccountId(final Context context) {
        // The id is derived once while the cache is 0 or less. A missing extend info or app user
        // id leaves 0, and the lookup repeats on the next call.
        if (accountId <= 0 && loginResult != null && loginResult.getExtendInfo() != null) {
            accountId = loginResult.getExtendInfo().getAppUserId() != null ? loginResult.getExtendInfo().getAppUserId() : 0L;
        }
        return accountId;
    }

    /**
     * Works like saveLoginData but writes under login_data_third.
     */
    public static void saveThirdLoginData(final Context context, final LoginRequest request) {
        loginData = request;
        if (context == null) return;
        String json = request.toJson();
        if (json != null) {
            SharedPreferences preferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
            preferences.edit().putString("login_data_third", json).apply();
        }
    }

    /** 本地缓存第三方登录结果 */
    public static void saveThirdLoginResult(final Context context, final LoginResult result) {
        // Works like saveLoginResult but writes under user_third_login_result, leaving the default
        // result key unchanged.
        if (context == null || result == null) return;
        saveToken(context, result.getToken());
        loginResult = result;
        sessionUserId = 0L;
        accountId = 0L;
        cachedUserName = "";
        cachedUserDisplayName = null;
        String value = result.toJson();
        if (!TextUtils.isEmpty(value)) {
            SharedPreferences pref = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
            pref.edit().putString("user_third_login_result", value).apply();
        }
    }

    /** 加载本地存储的登录数据 */
    public static LoginRequest loadLoginData(final Context context) {
        // Returns null for a null context, a missing or empty entry, or JSON that fails to parse;
        // parse errors are printed, not thrown.
        LoginRequest data = null;
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        String json = preferences.getString("login_data_default", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                data = LoginRequest.fromJson(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static String getUserName(final Context context) {
        // The name comes from the extend info's SDK user id, not the nickname. It stays empty, and
        // is retried on each call, while that id or the extend info is missing.
        if (TextUtils.isEmpty(cachedUserName) && loginResult != null && loginResult.getExtendInfo() != null) {
            cachedUserName = loginResult.getExtendInfo().getSdkUserId() != null ? loginResult.getExtendInfo().getSdkUserId() : "";
        }
        return cachedUserName;
    }

    /** 读取本地的第三方登录结果 */
    public static LoginResult loadThirdLoginResult(final Context context) {
        // Parses the stored third-login result through LoginResult.fromJson without setting the
        // in-memory result. It returns null when nothing is stored or parsing fails.
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        String value = preferences.getString("user_third_login_result", "");
        LogUtils.d(TAG, "[saved's third login user] " + value);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jsonObject = JSON.parseObject(value);
                return LoginResult.fromJson(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** 获取本地存储的Token */
    public static String getToken(final Context context) {
        // Returns "" both for a null context and when no token has been saved.
        if (context == null) return "";
        SharedPreferences pref = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        return pref.getString("token", "");
    }

    public static long getUserId(final Context context) {
        // A result with a null or 0 user id leaves the cache at 0, so every call checks
        // loginResult again.
        if (sessionUserId <= 0 && loginResult != null) {
            sessionUserId = loginResult.getUserId() != null ? loginResult.getUserId() : 0L;
        }
        return sessionUserId;
    }

    public static String getUserDisplayName(final Context context) {
        // The nickname is preferred and the account name is the fallback. If both are empty the
        // cache stays empty and is derived again on the next call.
        if (TextUtils.isEmpty(cachedUserDisplayName) && loginResult != null) {
            if (TextUtils.isEmpty(loginResult.getNickName())) {
                cachedUserDisplayName = loginResult.getName();
            } else {
                cachedUserDisplayName = loginResult.getNickName();
            }
        }
        return cachedUserDisplayName;
    }
}
