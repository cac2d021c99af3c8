/*
 * Completes an auto login, as its log lines label it, against AuthManager's shared state. On
 * success it sets the login flags and stores the result through UserSessionStore. It then gives
 * the waiting auth callback a UserInfo and tracks login_success. On failure it resets the flags,
 * reports code 201 to the callback and tracks login_failed with the server's code and message as
 * JSON. The callback is nulled after use, so each one fires at most once.
 */
package com.zeus.core.impl.login;

import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class AutoLoginCallback implements Callback<LoginResult> {

    @Override
    public void onSuccess(LoginResult result) {
        AuthManager.loginCompleted = true;
        AuthManager.loginInProgress = false;
        // loginPending is set false here, while ThirdLoginCallback sets it true.
        AuthManager.loginPending = false;
        UserSessionStore.saveLoginResult(ZeusSDK.getInstance().getContext(), result);
        AuthManager.onLoginSuccess();
        LogUtils.d(AuthManager.TAG, "[auto login success] " + result.toJson());
        UserInfo userInfo = new UserInfo();
        // The app user id from the extend info wins when present; otherwise the top-level user id
        // is used. For example, appUserId 42 with userId 7 gives "42", while the analytics event
        // below still records "7".
        if (result.getExtendInfo() != null && result.getExtendInfo().getAppUserId() != null) {
            userInfo.setUserId(String.valueOf(result.getExtendInfo().getAppUserId()));
        } else {
            userInfo.setUserId(String.valueOf(result.getUserId()));
        }
        userInfo.setUserName(result.getNickName());
        userInfo.setToken(result.getToken());
        // The id is marked not dependable here, while the third-party path marks its id
        // dependable.
        userInfo.setDependableUserId(false);
        if (AuthManager.authCallback != null) {
            AuthManager.authCallback.onSuccess(userInfo);
            AuthManager.authCallback = null;
        }
        LoginEvent event = new LoginEvent();
        event.setUserId(String.valueOf(result.getUserId()));
        event.setEvent("login_success");
        AnalyticsManager.getInstance().trackLogin(event);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        AuthManager.loginCompleted = false;
        AuthManager.loginInProgress = false;
        LogUtils.e(AuthManager.TAG, "[auto login failed] code=" + errorCode + ",msg=" + errorMsg);
        if (AuthManager.authCallback != null) {
            // The caller always sees code 201, with the server's code and message folded into the
            // text, for example "code=500,msg=timeout".
            AuthManager.authCallback.onFailed(201, "code=" + errorCode + ",msg=" + errorMsg);
            AuthManager.authCallback = null;
        }
        // detail stays null if building the JSON throws, and the event is still tracked without
        // it.
        String detail = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", errorCode);
            jsonObject.put("msg", errorMsg);
            detail = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginEvent event = new LoginEvent();
        event.setUserId("");
        event.setEvent("login_failed");
        event.setDetail(detail);
        AnalyticsManager.getInstance().trackLogin(event);
    }
}
