/*
 * Answers a login request either from cached login data or by starting a fresh login. When
 * AuthManager reports login completed and holds a cached LoginResult, it builds a UserInfo from
 * that result and calls the listener at once on the caller's thread. Otherwise it calls
 * AuthManager.login(false, ...) with a LoginCallback, so the answer arrives later through
 * LoginSuccessTask or LoginFailureTask.
 */
package com.zeus.user.impl.login.callback;

import android.text.TextUtils;

import com.zeus.core.impl.login.AuthManager;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

/**
 * 登陆辅助类：已登录时直接回调缓存的用户信息，否则发起登录
 */
public class UserLoginHelper {
    public static void tryLoginFromCache(OnLoginListener listener) {
        LoginResult result;
        UserInfo info;
        if(AuthManager.isLoginCompleted() && AuthManager.getCachedLoginInfo() != null) {
            result = AuthManager.getCachedLoginInfo();
            info = new UserInfo();
            String nickName = result.getNickName();
            // Falls back to the account name when the nickname is null or empty, e.g. nickname ""
            // and name "u123" gives "u123".
            info.setUserName(TextUtils.isEmpty(nickName) ? result.getName(): nickName);
            // The app user id from the extended info wins; without it the base user id is used,
            // both turned into strings by String.valueOf.
            if(result.getExtendInfo() != null && result.getExtendInfo().getAppUserId() != null) {
                info.setUserId(String.valueOf(result.getExtendInfo().getAppUserId()));
            } else {
                info.setUserId(String.valueOf(result.getUserId()));
            }
            info.setToken(result.getToken());
            info.setDependableUserId(AuthManager.isLoginPending());
            if(listener != null) {
                listener.onLoginSuccess(info);
            }
        } else {
            AuthManager.login(false, new LoginCallback(listener));
        }
    }
}
