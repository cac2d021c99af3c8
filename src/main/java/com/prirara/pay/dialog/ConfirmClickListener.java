/*
 * Click handler for the exit dialog's confirm view: it dismisses the dialog before passing the
 * clicked view to any confirm listener, so the callback runs after dismissal.
 */
package com.prirara.pay.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ExitDialog dialog;
    ConfirmClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        //确定选项监听事件不为空执行监听内容
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm(view);
        }
    }
}
