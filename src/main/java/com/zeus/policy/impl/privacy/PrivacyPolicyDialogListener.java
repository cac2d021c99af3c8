/*
 * Reacts to the user's choice in the dialog built by showPrivacyPolicyDialog. Both paths clear the
 * manager's showing flag, persist the choice, then notify the per-dialog callback and the global
 * listener, in that order. Agreeing also runs and clears any pending callback left by
 * PrivacyPolicyStarter, while refusing closes the activity and exits the app.
 */
package com.zeus.policy.impl.privacy;

import android.app.Activity;
import android.os.Build;

import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.policy.impl.privacy2.PrivacyPolicyDialog;

final class PrivacyPolicyDialogListener implements PrivacyPolicyDialog.PolicyListener {

    final PrivacyPolicyManager.PrivacyPolicyCallback callback;
    final Activity activity;

    PrivacyPolicyDialogListener(PrivacyPolicyManager.PrivacyPolicyCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        AnalyticsManager.getInstance().trackPrivacyPolicy("agree_privacy_policy");

        PrivacyPolicyManager.dialogShowing = false;
        // The choice is persisted before any callback runs, so listeners that query
        // isPrivacyAgreed already see the new value.
        PrivacyPolicyManager.setPrivacyAgreed(true);
        if (callback != null) {
            callback.OnPrivacyPolicyEnd();
        }
        if (PrivacyPolicyManager.policyListener != null) {
            PrivacyPolicyManager.policyListener.onAccept();
        }
        if (PrivacyPolicyManager.pendingCallback != null) {
            PrivacyPolicyManager.pendingCallback.OnPrivacyPolicyEnd();
            // Clearing it makes the pending callback fire only once.
            PrivacyPolicyManager.pendingCallback = null;
        }
    }

    @Override
    public void onRefuse() {
        PrivacyPolicyManager.dialogShowing = false;
        PrivacyPolicyManager.setPrivacyAgreed(false);
        if (callback != null) {
            callback.OnPrivacyPolicyEnd();
        }
        if (PrivacyPolicyManager.policyListener != null) {
            PrivacyPolicyManager.policyListener.onRefuse();
        }
        // Activity.isDestroyed exists only from API 17, hence the version check before finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
        AppUtils.exitApp();
    }
}
