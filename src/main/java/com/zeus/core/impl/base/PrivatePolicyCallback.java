package com.zeus.core.impl.base;

public interface PrivatePolicyCallback {

    void onPrivacyPolicyAgree();
}
