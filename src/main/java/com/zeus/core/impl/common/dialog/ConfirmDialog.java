package com.zeus.core.impl.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 二次确认
 */
public class ConfirmDialog extends BaseDialog {

    private ConfirmCallback confirmCallback;

    public ConfirmDialog(Context context) {
        super(context, false);
        setCancelable(false);
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_confirm", "layout", mContext.getPackageName()), null, false);
        setContentView(layout);
        layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_confirm_cancel", "id", mContext.getPackageName())).setOnClickListener(v -> dismiss());
        layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_confirm_ensure", "id", mContext.getPackageName())).setOnClickListener(v -> {
            dismiss();
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        });
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
