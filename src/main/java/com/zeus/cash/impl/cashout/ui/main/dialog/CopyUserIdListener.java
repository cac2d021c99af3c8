/*
 * Copies the user ID, captured when the cash-out center was built, to the system clipboard under
 * the label "text" and shows a success toast.
 */
package com.zeus.cash.impl.cashout.ui.main.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zeus.core.impl.utils.ToastUtils;

class CopyUserIdListener implements View.OnClickListener {
    final  CashOutDialog dialog;
    final  String userId;

    CopyUserIdListener( CashOutDialog dialog, String userId) {
        this.dialog = dialog;
        this.userId = userId;
    }

    public void onClick(View view) {
        // An empty ID copies nothing, and a missing clipboard service also skips the toast, so the
        // success message appears only after the clip is set.
        if (!TextUtils.isEmpty(this.userId)) {
            ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", this.userId));
                ToastUtils.showToast("复制成功");
            }
        }
    }
}
