/*
 * Runs when refusal is confirmed in the confirm dialog. It closes the privacy dialog with dismiss
 * and cancel, then calls onRefuse when a listener is set.
 */
package com.zeus.policy.impl.privacy2;

import com.zeus.core.impl.common.dialog.ConfirmDialog;

class DialogDismissCallback implements ConfirmDialog.ConfirmCallback {
    final PrivacyPolicyDialog dialog;

    DialogDismissCallback(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        dialog.cancel();
        if (null != dialog.listener) {
            dialog.listener.onRefuse();
        }
    }
}
