/*
 * Wraps a caller's callback for one login request. On success it keeps the returned token in
 * memory and in UserSessionStore, then reconciles or clears cached user data depending on the
 * request type, and saves the request for the next login. Only after that does it forward the
 * result, while failures pass straight through.
 */
package com.zeus.core.impl.login;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.model.ChannelUserInfo2;
import com.zeus.core.impl.login.model.LoginRequest;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.log.api.LogUtils;

final class LoginCallback implements com.zeus.core.impl.base.net.Callback<LoginResult> {

    final Context context;
    final LoginRequest request;
    final com.zeus.core.impl.base.net.Callback callback;

    LoginCallback(Context context, LoginRequest request, com.zeus.core.impl.base.net.Callback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginResult responseData) {
        LoginHelper.cachedToken = responseData.getToken();
        UserSessionStore.saveToken(context, responseData.getToken());
        // 兼容老的第三方登录信息
        if (request.getType() == LoginRequest.LoginType.AUTO) {
            LoginResult loginResult = UserSessionStore.loadThirdLoginResult(context);
            if (loginResult != null && loginResult.getExtendInfo() != null) {
                String packageName = context.getPackageName();
                if ("com.yunbu.puppyblast.iapppay".equals(packageName) && "alipay".equals(ZeusSDK.getInstance().getChannelName())) {
                    LogUtils.d(LoginHelper.TAG, "[compat old third login info] " + loginResult.toJson());
                    Long userId = loginResult.getExtendInfo().getAppUserId();
                    ChannelUserInfo2 extendInfo = responseData.getExtendInfo();
                    if (extendInfo != null) {
                        extendInfo.setAppUserId(userId);
                    }
                }
            }
        } else {
            // 清除用户相关缓存信息
            UserSessionStore.clearUserCache(context);
        }
        // AUTO requests go to the login-data slot that LoginHelper.autoLogin reloads, and other
        // types go to the third-login slot. Both writes come after the cache clear above, and the
        // forward to the caller comes after them.
        if (request.getType() == LoginRequest.LoginType.AUTO) {
            UserSessionStore.saveLoginData(context, request);
        } else {
            UserSessionStore.saveThirdLoginData(context, request);
        }
        if (callback != null) {
            callback.onSuccess(responseData);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        if (callback != null) {
            callback.onFailed(code, message);
        }
    }
}
