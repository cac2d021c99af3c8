/*
 * Builds login requests and sends them to the account API. autoLogin and thirdLogin check network,
 * app key and input in that order and report failures through the callback with codes -4, 204, 202
 * or 201. When the checks pass, they hand a request to sendLoginRequest, which stamps the app
 * identity, serialises the request, reduces it to a checksum and sends that wrapped in a
 * LoginCallback. cachedToken is an in-memory copy of the token: LoginCallback fills it on success
 * and getToken fills it from storage.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.login.model.LoginRequest;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.core.impl.login.model.ThirdLoginInfo;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.core.impl.service.security.SignUtils;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

public class LoginHelper {

    static final String TAG = "com.zeus.core.impl.a.b.h";

    static String cachedToken;

    /**
     * Returns null when info is null, or when both the third-party id and the extension are empty.
     * Otherwise it returns a THIRD request with the device UUID and an empty user name.
     */
    private static LoginRequest buildThirdLoginRequest(Context context, ThirdLoginInfo info, String extension) {
        LoginRequest request = null;
        if (null != info && (!TextUtils.isEmpty(info.getThirdId()) || !TextUtils.isEmpty(extension))) {
            request = new LoginRequest(LoginRequest.LoginType.THIRD);
            request.setDeviceId(UUIDUtils.getUUID(context));
            request.setUserName("");
            request.setThirdInfo(info);
            request.setExtension(extension);
        }
        return request;
    }

    private static LoginRequest buildAutoLoginRequest(Context context) {
        LoginRequest request = new LoginRequest(LoginRequest.LoginType.AUTO);
        request.setDeviceId(UUIDUtils.getUUID(context));
        request.setUserName("");
        return request;
    }

    public static String getToken(Context context) {
        // An empty value counts as a miss, so as long as storage holds no token, every call reads
        // storage again.
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = UserSessionStore.getToken(context);
        }
        return cachedToken;
    }

    /**
     * App key and channel are set on every send, overwriting any values in a request reloaded from
     * storage.
     */
    private static void sendLoginRequest(Context context, LoginRequest request, com.zeus.core.impl.base.net.Callback<LoginResult> callback) {
        request.setAppSign(AppUtils.getSign(context));
        request.setAppKey(ZeusConfig2.getAppKey());
        request.setChannelId(ZeusConfig2.getChannel());
        String thirdPlat = ZeusConfig2.getPayPlatform();
        // Only this exact value is renamed, so huaweihms becomes huawei. Any other pay platform,
        // null included, is sent unchanged.
        if ("huaweihms".equals(thirdPlat)) {
            thirdPlat = "huawei";
        }
        request.setThirdPlat(thirdPlat);
        String dataStr = request.toJson();
        // An empty serialisation fails with code 201 and makes no network call.
        if (TextUtils.isEmpty(dataStr)) {
            if (callback != null) {
                callback.onFailed(201, "login data error.");
            }
        } else {
            LogUtils.d(TAG, "[login] " + dataStr);
            String checkSum = SignUtils.getCheckSum(dataStr);
            LogUtils.d(TAG, "[checksum] " + checkSum);
            // AccountApi receives only the checksum string, not the raw JSON.
            AccountApi.login(checkSum, new LoginCallback(context, request, callback));
        }
    }

    public static void autoLogin(Context context, com.zeus.core.impl.base.net.Callback<LoginResult> callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            LogUtils.e(TAG, "[auto login failed] network is unavailable.");
            if (callback != null) {
                callback.onFailed(-4, "[auto login failed] network is unavailable.");
            }
        } else if (TextUtils.isEmpty(ZeusConfig2.getAppKey())) {
            LogUtils.e(TAG, "[auto login failed] app key is null.");
            if (callback != null) {
                callback.onFailed(204, "[auto login failed] app key is null.");
            }
        } else if (ZeusConfig2.isOfflineGame(context)) {
            // A request saved by an earlier successful auto login is reused, keeping its device
            // id. A fresh AUTO request is built only when none is stored.
            LoginRequest request = UserSessionStore.loadLoginData(context);
            if (null == request) {
                request = buildAutoLoginRequest(context);
            }
            LogUtils.d(TAG, "[login type] " + request.getType());
            sendLoginRequest(context, request, callback);
        } else {
            // Online games never take this path and always get code 201.
            LogUtils.d(TAG, "[auto login failed] online game.");
            if (callback != null) {
                callback.onFailed(201, "[auto login failed] online game.");
            }
        }
    }

    public static void thirdLogin(Context context, String openId, String nickName, String more, com.zeus.core.impl.base.net.Callback<LoginResult> callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            LogUtils.e(TAG, "[third login failed] network is unavailable.");
            if (callback != null) {
                callback.onFailed(-4, "[third login failed] network is unavailable.");
            }
        } else if (TextUtils.isEmpty(ZeusConfig2.getAppKey())) {
            LogUtils.e(TAG, "[third login failed] app key is null.");
            if (callback != null) {
                callback.onFailed(204, "[third login failed] app key is null.");
            }
        } else if (TextUtils.isEmpty(openId) && TextUtils.isEmpty(more)) {
            LogUtils.e(TAG, "[third login failed] third info is null.");
            if (callback != null) {
                callback.onFailed(202, "[third login failed] third info is null.");
            }
        } else {
            ThirdLoginInfo info = new ThirdLoginInfo(openId, nickName);
            LoginRequest request = buildThirdLoginRequest(context, info, more);
            if (null != request) {
                sendLoginRequest(context, request, callback);
            } else {
                LogUtils.e(TAG, "[third login failed] third info is null.");
                if (callback != null) {
                    callback.onFailed(202, "[third login failed] third info is null.");
                }
            }
        }
    }
}
