package com.prirara.pay.api.activity;

import android.view.View;

class QRPayFinishClickListener implements View.OnClickListener {
    final MagicQRPayActivity activity;

    QRPayFinishClickListener(MagicQRPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startQueryOrder();
    }
}
