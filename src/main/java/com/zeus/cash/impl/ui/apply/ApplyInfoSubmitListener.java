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
        String charSequence = dialog.nameInput.getText().toString();
        String charSequence2 = dialog.accountInput.getText().toString();
        if (TextUtils.isEmpty(charSequence)) {
            Toast.makeText(view.getContext(), "请输入真实姓名", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(charSequence2)) {
            Toast.makeText(view.getContext(), "请输入支付宝账号", Toast.LENGTH_LONG).show();
        } else if (dialog.listener != null) {
            dialog.listener.onApply(charSequence, charSequence2);
        }
    }
}
