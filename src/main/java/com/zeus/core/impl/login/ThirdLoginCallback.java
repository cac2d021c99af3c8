/*
 * Completes a third-party login, as its log lines label it, against AuthManager's shared state. On
 * success it sets the login flags with loginPending true and stores the result under the
 * third-login key through UserSessionStore. It then gives the waiting auth callback a UserInfo
 * marked dependable and tracks login_success. On failure it resets the flags, reports code 201 to
 * the callback and tracks login_failed with the error as JSON.
 */
package com.zeus.core.impl.login;

import android.text.TextUtils;

import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdLoginCallback implements Callback<LoginResult> {

    @Override
    public void onSuccess(LoginResult result) {
        AuthManager.loginCompleted = true;
        AuthManager.loginInProgress = false;
        // loginPending is set true here, while AutoLoginCallback sets it false.
        AuthManager.loginPending = true;
        // This writes the token and user_third_login_result and resets UserSessionStore's derived
        // caches before AuthManager.onLoginSuccess runs.
        UserSessionStore.saveThirdLoginResult(ZeusSDK.getInstance().getContext(), result);
        AuthManager.onLoginSuccess();
        LogUtils.d(AuthManager.TAG, "[third login success] " + result.toJson());
        // 这里需要设置渠道回调给游戏方的用户信息
        UserInfo userInfo = new UserInfo();
        if (result.getExtendInfo() != null && result.getExtendInfo().getAppUserId() != null) {
            userInfo.setUserId(String.valueOf(result.getExtendInfo().getAppUserId()));
        } else {
            userInfo.setUserId(String.valueOf(result.getUserId()));
        }
        String nickName = result.getNickName();
        // The account name is used when the nickname is null or empty; for example, nickName ""
        // and name "abc" gives "abc".
        userInfo.setUserName(TextUtils.isEmpty(nickName) ? result.getName() : nickName);
        userInfo.setToken(result.getToken());
        userInfo.setDependableUserId(true);
        if (AuthManager.authCallback != null) {
            AuthManager.authCallback.onSuccess(userInfo);
            AuthManager.authCallback = null;
        }
        LoginEvent event = new LoginEvent();
        // Analytics always records the top-level user id, even when the callback was given the app
        // user id.
        event.setUserId(String.valueOf(result.getUserId()));
        event.setEvent("login_success");
        AnalyticsManager.getInstance().trackLogin(event);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        AuthManager.loginCompleted = false;
        AuthManager.loginInProgress = false;
        LogUtils.e(AuthManager.TAG, "[third login failed] code=" + errorCode + ",msg=" + errorMsg);
        if (AuthManager.authCallback != null) {
            // The failure is wrapped in code 201 as in the auto-login path; the original code
            // survives only in the message text.
            AuthManager.authCallback.onFailed(201, "code=" + errorCode + ",msg=" + errorMsg);
            AuthManager.authCallback = null;
        }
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
