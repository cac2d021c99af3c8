/*
 * Posted by LoginCallback.onFailed, it carries the failure code and message and, when run,
 * forwards them to the listener held by that callback.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.user.api.OnLoginListener;

/**
 * 登陆失败的Runnable任务类
 */
class LoginFailureTask implements Runnable {
    final int code;
    final String message;
    final LoginCallback callback;

    LoginFailureTask(LoginCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        OnLoginListener callbackListener = callback.listener;
        // With a null listener the failure is silently dropped.
        if (callbackListener != null) {
            callbackListener.onLoginFailed(code, message);
        }
    }
}
