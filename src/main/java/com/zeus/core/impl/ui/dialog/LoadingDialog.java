package com.zeus.core.impl.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

/**
 * 加载中
 */
public class LoadingDialog extends BaseDialog {

    private String message;

    public LoadingDialog(Context context, String message) {
        super(context, false);
        this.message = message;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_loading", "layout", mContext.getPackageName()), null, false));
        TextView tvMessage = findViewById(mContext.getResources().getIdentifier("zeus_dialog_loading_message", "id", mContext.getPackageName()));
        tvMessage.setText(message);
    }
}
