package com.zeus.core.impl;

import com.zeus.core.impl.login.AuthManager;
import com.zeus.core.impl.service.control.ServiceController;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.api.OnPrivacyPolicyListener;

/**
 * 启动时隐私政策的结果：同意后通知各个Service并自动登录
 */
final class PrivacyPolicyAgreeListener implements OnPrivacyPolicyListener {

    private static final String TAG = PrivacyPolicyAgreeListener.class.getName();

    @Override
    public void onAccept() {
        LogUtils.d(TAG, "[privacy policy accepted] ");
        ServiceController.getInstance().onPrivacyPolicyAgree();
        AuthManager.autoLogin();
    }

    @Override
    public void onRefuse() {
        LogUtils.d(TAG, "[privacy policy refused] ");
    }
}
