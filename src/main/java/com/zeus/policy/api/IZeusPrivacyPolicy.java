package com.zeus.policy.api;

import android.app.Activity;

public interface IZeusPrivacyPolicy {

    void setIsCustomPolicy(boolean isCustomPolicy);

    void setAgreePolicy(boolean isAgree);

    boolean isAgreePolicy();

    void showPrivacyPolicy(Activity activity, OnPrivacyPolicyListener listener);

    String getPrivacyPolicyUrl();

    void showPrivacyPolicyDetail(Activity activity);

    void showUserProtocolDetail(Activity activity);

    String getUserProtocolUrl();

    void showChildUserProtocolDetail(Activity activity);

    String getChildUserProtocolUrl();

    void showChildPrivacyPolicyDetail(Activity activity);

    String getChildPrivacyPolicyUrl();
}
