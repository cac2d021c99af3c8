/*
 * Close-icon handler for the detail dialog. It only dismisses it, so showDetail can load and show
 * the same instance again.
 */
package com.zeus.policy.impl.privacy2;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PolicyDetailDialog dialog;

    DismissClickListener(PolicyDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
