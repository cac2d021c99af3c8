/*
 * Scheduled by checkPrivacyPolicy after a one-second delay, it opens ZeusDialogActivity with the
 * same dialog type value that PrivacyPolicyStarter uses, passing on the caller's choice of whether
 * a cancel button is shown.
 */
package com.zeus.policy.impl.privacy;

import android.app.Activity;
import android.content.Intent;

import com.zeus.core.impl.base.activity.ZeusDialogActivity;

final class PrivacyPolicyDialogRunnable implements Runnable {
    final Activity activity;
    final boolean showCancel;

    PrivacyPolicyDialogRunnable(Activity activity, boolean showCancel) {
        this.activity = activity;
        this.showCancel = showCancel;
    }

    @Override
    public void run() {
        Intent i = new Intent();
        i.setClass(activity, ZeusDialogActivity.class);
        i.putExtra("DIALOG_TYPE", 102);
        i.putExtra("PRIVACY_POLICY_SHOW_CANCEL", showCancel);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
