/*
 * Starts ZeusDialogActivity with dialog type 104, unless RealNameCertification reports the dialog
 * is already shown. Does nothing when the SDK has no context yet.
 */
package com.zeus.realname.impl.certification;

import android.content.Context;
import android.content.Intent;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;

final class ShowDialogTask implements Runnable {

    @Override
    public void run() {
        Context context = ZeusSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (!RealNameCertification.dialogShown) {
            // Opens the certification dialog through ZeusDialogActivity
            Intent intent = new Intent();
            intent.setClass(context, ZeusDialogActivity.class);
            intent.putExtra("DIALOG_TYPE", 104);
            // The new-task flag lets the activity start from a context that may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
