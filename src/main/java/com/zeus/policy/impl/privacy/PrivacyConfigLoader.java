/*
 * Runs loadPolicyConfig on the named asset and stores the result, null on failure, in
 * PrivacyPolicyManager.policyItems.
 */
package com.zeus.policy.impl.privacy;

import com.zeus.core.impl.ZeusSDK;

final class PrivacyConfigLoader implements Runnable {

    @Override
    public void run() {
        PrivacyPolicyManager.policyItems = PrivacyPolicyManager.loadPolicyConfig(ZeusSDK.getInstance().getContext(), "ares_privacy_policy_config.properties");
    }
}
