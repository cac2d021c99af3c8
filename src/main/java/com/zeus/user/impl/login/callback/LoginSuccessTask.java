/*
 * Posted by LoginCallback.onSuccess, it carries the resulting UserInfo and, when run, hands it to
 * the listener held by that callback.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

/**
 * 登陆成功的Runnable任务类
 */
class LoginSuccessTask implements Runnable {
    final LoginCallback callback;
    final UserInfo userInfo;

    LoginSuccessTask(LoginCallback callback, UserInfo userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        OnLoginListener callbackListener = callback.listener;
        // With a null listener the result is silently dropped.
        if (callbackListener != null) {
            callbackListener.onLoginSuccess(userInfo);
        }
    }
}
