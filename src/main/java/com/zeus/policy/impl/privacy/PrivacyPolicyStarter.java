/*
 * Runs once the two-second delay set by showPolicyDelayed has passed and decides at that moment
 * whether the privacy prompt is still needed.
 */
package com.zeus.policy.impl.privacy;

import android.app.Activity;
import android.content.Intent;

import com.zeus.core.impl.base.activity.ZeusDialogActivity;

final class PrivacyPolicyStarter implements Runnable {

    final Activity activity;
    final PrivacyPolicyManager.PrivacyPolicyCallback callback;

    PrivacyPolicyStarter(Activity activity, PrivacyPolicyManager.PrivacyPolicyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Requires an activity, no stored agreement and no block, and canShowPolicy repeats the
        // agreement check. If any of these fails, the callback runs immediately.
        if (activity != null && !PrivacyPolicyManager.isPrivacyAgreed() && PrivacyPolicyManager.canShowPolicy()) {
            if (callback != null) {
                // Stored even if the dialog is already open, so a later agreement still reaches
                // this caller; a null callback leaves any earlier pending one in place.
                PrivacyPolicyManager.pendingCallback = callback;
            }
            if (!PrivacyPolicyManager.dialogShowing) {
                Intent intent = new Intent();
                intent.setClass(activity, ZeusDialogActivity.class);
                intent.putExtra("DIALOG_TYPE", 102);
                // On this path no cancel option is offered, whereas checkPrivacyPolicy lets its
                // caller choose.
                intent.putExtra("PRIVACY_POLICY_SHOW_CANCEL", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else {
            if (callback != null) {
                callback.OnPrivacyPolicyEnd();
            }
        }
    }
}
