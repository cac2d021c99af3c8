/*
 * Receives the channel SDK's login outcome. On success it tracks the event and hands the channel
 * user's id, name and extra info to AuthManager.thirdLogin. On failure it tracks the event, then
 * either starts an auto login or reports the error to the waiting auth callback.
 */
package com.zeus.core.impl.login;

import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class ChannelLoginListener implements OnChannelLoginListener {

    /**
     * When true, a channel failure never turns into an auto login and always goes to the callback.
     */
    final boolean banSilentLogin;

    ChannelLoginListener(boolean banSilentLogin) {
        this.banSilentLogin = banSilentLogin;
    }

    @Override
    public void onLoginFailed(int errorCode, String errorMsg) {
        LogUtils.d(AuthManager.TAG, "[channel login failed] code=" + errorCode + " ,msg=" + errorMsg);
        // Only loginInProgress is reset; loginCompleted is left as it was, and the fallback check
        // below reads it.
        AuthManager.loginInProgress = false;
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
        event.setEvent("login_channel_failed");
        event.setDetail(detail);
        AnalyticsManager.getInstance().trackLogin(event);
        // 离线游戏渠道登录失败(301)且尚未登录时，改用自动登录
        if (!banSilentLogin && errorCode == 301 && ZeusSDK.getInstance().isOfflineGame()
                && !ZeusSDK.getInstance().accountLogin() && !AuthManager.isLoginCompleted()) {
            AuthManager.startAutoLogin();
        } else {
            if (AuthManager.authCallback != null) {
                AuthManager.authCallback.onFailed(errorCode, errorMsg);
                AuthManager.authCallback = null;
            }
        }
    }

    @Override
    public void onLoginSuccess(ChannelUserInfo userInfo) {
        LogUtils.d(AuthManager.TAG, "[channel login success] " + userInfo);
        LoginEvent event = new LoginEvent();
        event.setUserId(userInfo.getChannelUserId());
        event.setEvent("login_channel_success");
        AnalyticsManager.getInstance().trackLogin(event);
        // The channel user id passed here is also the user id tracked in the event just above.
        AuthManager.thirdLogin(userInfo.getChannelUserId(), userInfo.getChannelUserName(), userInfo.getChannelExtraInfo());
    }
}
