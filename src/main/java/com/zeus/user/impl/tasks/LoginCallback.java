/*
 * Relays the bind-account login result from AuthManager to the caller's listener. Every failure is
 * reported as code 303 with the original code and message, so onFailed(500, "timeout") gives
 * "code=500 ,msg=timeout".
 */
package com.zeus.user.impl.tasks;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class LoginCallback implements Callback<UserInfo> {
    final UserManager owner;
    final OnLoginListener listener;

    LoginCallback(UserManager manager, OnLoginListener loginListener) {
       this.owner = manager;
       this.listener = loginListener;
    }

    public void onSuccess(UserInfo userInfo) {
       if (this.listener != null) {
          this.listener.onLoginSuccess(userInfo);
       }

    }

    public void onFailed(int code, String msg) {
       if (this.listener != null) {
          this.listener.onLoginFailed(303, "code=" + code + " ,msg=" + msg);
       }

    }
}
