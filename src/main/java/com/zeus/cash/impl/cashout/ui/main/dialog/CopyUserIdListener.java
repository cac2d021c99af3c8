package com.zeus.cash.impl.cashout.ui.main.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.zeus.core.impl.utils.ToastUtils;

class CopyUserIdListener implements View.OnClickListener {
    final  CashOutDialog dialog;
    final  String str;

    CopyUserIdListener( CashOutDialog dialog, String str) {
        this.dialog = dialog;
        this.str = str;
    }

    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.str)) {
            ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService("clipboard");
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", this.str));
                ToastUtils.showToast("复制成功");
            }
        }
    }
}
