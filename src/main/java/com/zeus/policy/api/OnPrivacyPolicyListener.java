package com.zeus.policy.api;

public interface OnPrivacyPolicyListener {

    void onAccept();

    void onRefuse();
}
