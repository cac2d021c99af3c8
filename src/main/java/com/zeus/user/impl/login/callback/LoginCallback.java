/*
 * Adapts a network Callback for UserInfo to an OnLoginListener. Success and failure are each
 * wrapped in a Runnable task that holds this callback, and that task is posted through ZeusSDK's
 * runOnMainThread, where it reads listener.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

/**
 * 登陆回调接口实现类，结果切换到主线程回调
 */
final class LoginCallback implements Callback<UserInfo> {
    /**
     * May be null; both tasks check it before calling it.
     */
    final OnLoginListener listener;

    LoginCallback(OnLoginListener listener){
        this.listener = listener;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        ZeusSDK.getInstance().runOnMainThread(new LoginSuccessTask(this, userInfo));
    }

    @Override
    public void onFailed(int code, String message) {
        ZeusSDK.getInstance().runOnMainThread(new LoginFailureTask(this, code, message));
    }
}
