/*
 * Click handler for the exit dialog's cancel view: it dismisses the dialog first, then passes the
 * clicked view to any cancel listener that was set.
 */
package com.prirara.pay.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ExitDialog dialog;
    CancelClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        //取消选项监听事件不为空则执行监听内容
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel(view);
        }
    }
}
