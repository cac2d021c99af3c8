/*
 * Gates the privacy dialog's start button on the consent checkbox. The checkbox is read when the
 * button is clicked, not when the listener is created.
 */
package com.zeus.policy.impl.privacy2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class AgreeClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final PrivacyPolicyDialog dialog;

    AgreeClickListener(PrivacyPolicyDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // An unticked box leaves the dialog open and only shows a long toast asking the user to
        // read and tick both agreements.
        if (checkBox.isChecked()) {
            dialog.dismiss();
            // Dismissal happens before onAgree, and a null listener just skips the callback.
            if (null != dialog.listener) {
                dialog.listener.onAgree();
            }
        } else {
            Toast.makeText(dialog.mContext, "请您仔细阅读《用户协议》和《隐私政策》，并勾选，表示您已同意协议内容。", Toast.LENGTH_LONG).show();
        }
    }
}
