/*
 * Handles the close button by dismissing the dialog, and reports failure only if nothing was
 * submitted yet.
 */
package com.zeus.realname.impl.certification;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final RealNameDialog dialog;

    CloseClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.sensitiveWordFilter = null;
        // After a submit, the submit path reports the result, so reporting here would notify
        // twice.
        if (!dialog.submitted) {
            if (dialog.listener != null) {
                dialog.listener.onCertificationFailed();
            }
        }
    }
}
