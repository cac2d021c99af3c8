/*
 * Submit button handler. It reads the typed code, shows a toast prompt when the field is empty,
 * and otherwise sends the code through CdKeyManager.useCdKey with a CommitResultCallback.
 */
package com.zeus.cdkey.impl.redeem.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zeus.cdkey.impl.redeem.CdKeyManager;
import com.zeus.log.api.LogUtils;

class CommitClickListener implements View.OnClickListener {

    final RedeemDialog dialog;

    CommitClickListener(RedeemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String input = dialog.inputField.getText().toString();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(view.getContext(), "请输入兑换码", Toast.LENGTH_LONG).show();
            return;
        }
        LogUtils.d(RedeemDialog.TAG, "[input cd key] " + input);
        // Repeat taps send nothing until CommitResultCallback clears the flag, so only one request
        // is in flight.
        if (!dialog.committing) {
            dialog.committing = true;
            CdKeyManager.useCdKey(input, null, new CommitResultCallback(this));
        }
    }
}
