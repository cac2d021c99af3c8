/*
 * On-screen back button of MagicQRPayActivity: dismisses and re-shows its exit dialog if it
 * exists, without the canClose check the back key makes.
 */
package com.prirara.pay.api.activity;

import android.view.View;

class QRPayBackClickListener implements View.OnClickListener {
    final MagicQRPayActivity activity;

    QRPayBackClickListener(MagicQRPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            activity.exitDialog.show();
        }
    }
}
