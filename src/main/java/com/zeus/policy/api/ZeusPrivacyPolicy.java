package com.zeus.policy.api;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusPrivacyPolicy implements IZeusPrivacyPolicy {

    private static final String I_ZEUS_PRIVACY_POLICY = "com.zeus.policy.impl.privacy.PrivacyPolicyManager";
    private static final Object LOCK = new Object();
    private static ZeusPrivacyPolicy sInstance;

    private IZeusPrivacyPolicy mImpl;

    private ZeusPrivacyPolicy() {
        this.mImpl = (IZeusPrivacyPolicy) ZeusApiImplManager.getApiImplObject(I_ZEUS_PRIVACY_POLICY);
    }

    public static ZeusPrivacyPolicy getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPrivacyPolicy();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setIsCustomPolicy(boolean isCustomPolicy) {
        if (mImpl != null) {
            mImpl.setIsCustomPolicy(isCustomPolicy);
        }
    }

    @Override
    public void setAgreePolicy(boolean isAgree) {
        if (mImpl != null) {
            mImpl.setAgreePolicy(isAgree);
        }
    }

    @Override
    public boolean isAgreePolicy() {
        return mImpl != null && mImpl.isAgreePolicy();
    }

    @Override
    public void showPrivacyPolicy(Activity activity, OnPrivacyPolicyListener listener) {
        if (mImpl != null) {
            mImpl.showPrivacyPolicy(activity, listener);
        }
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return mImpl != null ? mImpl.getPrivacyPolicyUrl() : null;
    }

    @Override
    public void showPrivacyPolicyDetail(Activity activity) {
        if (mImpl != null) {
            mImpl.showPrivacyPolicyDetail(activity);
        }
    }

    @Override
    public void showUserProtocolDetail(Activity activity) {
        if (mImpl != null) {
            mImpl.showUserProtocolDetail(activity);
        }
    }

    @Override
    public String getUserProtocolUrl() {
        return mImpl != null ? mImpl.getUserProtocolUrl() : null;
    }

    @Override
    public void showChildUserProtocolDetail(Activity activity) {
        if (mImpl != null) {
            mImpl.showChildUserProtocolDetail(activity);
        }
    }

    @Override
    public String getChildUserProtocolUrl() {
        return mImpl != null ? mImpl.getChildUserProtocolUrl() : null;
    }

    @Override
    public void showChildPrivacyPolicyDetail(Activity activity) {
        if (mImpl != null) {
            mImpl.showChildPrivacyPolicyDetail(activity);
        }
    }

    @Override
    public String getChildPrivacyPolicyUrl() {
        return mImpl != null ? mImpl.getChildPrivacyPolicyUrl() : null;
    }
}
