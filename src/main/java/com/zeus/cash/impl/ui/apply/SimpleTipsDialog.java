/*
 * Shows a fixed tips layout whose only control is a close icon. Unlike the themed dialogs here, it
 * passes true to the two-argument BaseDialog constructor. It looks up its layout and icon by name
 * in the host package, so both must exist under exactly these names.
 */
package com.zeus.cash.impl.ui.apply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 简单提示框
 */
public class SimpleTipsDialog extends BaseDialog {
    public SimpleTipsDialog(Context context) {
        super(context, true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View contentView = LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_cash_tips", "layout", mContext.getPackageName()), null, false);
        setContentView(contentView);
        ((ImageView) contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_tips_close", "id", mContext.getPackageName()))).setOnClickListener(new SimpleTipsCloseListener(this));
    }
}
