/*
 * Cancel-button handler. It opens the refusal confirm dialog unless that dialog is null or already
 * showing, so repeated taps don't show it again.
 */
package com.zeus.policy.impl.privacy2;

import android.view.View;

class ReshowDialogClickListener implements View.OnClickListener {
    final PrivacyPolicyDialog dialog;

    ReshowDialogClickListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != dialog.confirmDialog && !dialog.confirmDialog.isShowing()) {
            dialog.confirmDialog.show();
        }
    }
}
