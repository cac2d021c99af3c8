/*
 * Receives the result of a commit. It clears the committing flag and, for real results, dismisses
 * the dialog and tells its listener.
 */
package com.zeus.cdkey.impl.redeem.ui;

import com.zeus.core.impl.base.net.RequestCallback;

class CommitResultCallback implements RequestCallback {

    final CommitClickListener clickListener;

    CommitResultCallback(CommitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String productId) {
        clickListener.dialog.committing = false;
        clickListener.dialog.dismiss();
        if (clickListener.dialog.listener != null) {
            clickListener.dialog.listener.onSuccess(productId);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        clickListener.dialog.committing = false;
        // -1 comes from debug codes, so the dialog stays open and the listener is not told. Any
        // other failure, such as 1104 for a bad format, closes the dialog.
        if (code != -1) {
            clickListener.dialog.dismiss();
            if (clickListener.dialog.listener != null) {
                clickListener.dialog.listener.onFailed(code, message);
            }
        }
    }
}
