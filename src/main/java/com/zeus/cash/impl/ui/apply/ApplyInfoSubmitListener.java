/*
 * Checks the submitted form and forwards the real name and account to the dialog's apply listener.
 */
package com.zeus.cash.impl.ui.apply;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ApplyInfoSubmitListener implements View.OnClickListener {
    final  ApplyInfoDialog dialog;

    ApplyInfoSubmitListener( ApplyInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        String realName = dialog.nameInput.getText().toString();
        String account = dialog.accountInput.getText().toString();
        // The name is checked before the account, so with both empty only the name toast shows;
        // nothing is sent or closed until both are filled.
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(view.getContext(), "请输入真实姓名", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(account)) {
            Toast.makeText(view.getContext(), "请输入支付宝账号", Toast.LENGTH_LONG).show();
        } else if (dialog.listener != null) {
            dialog.listener.onApply(realName, account);
        }
    }
}
