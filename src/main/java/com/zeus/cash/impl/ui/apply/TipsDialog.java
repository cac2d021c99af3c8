/*
 * Shows a help picture for the account-details form on the transparent theme; the form builds it
 * once and reuses it on every help tap.
 */
package com.zeus.cash.impl.ui.apply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

public class TipsDialog extends BaseDialog {
    public TipsDialog(Context context) {
        // Uses the same transparent style as the cash-out center and the loading dialog.
        super(context, context.getResources().getIdentifier("ZeusTransparentTheme", "style", context.getPackageName()), true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout, views and drawable are found by name at runtime, and getIdentifier returns 0
        // for a missing name, so renaming any of these resources breaks this dialog when it opens.
        View contentView = LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_cash_get_info_tips", "layout", mContext.getPackageName()), null, false);
        setContentView(contentView);
        ((ImageView) contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_get_info_tips_img", "id", mContext.getPackageName()))).setImageResource(mContext.getResources().getIdentifier("zeus_ic_cash_get_info_tips", "drawable", mContext.getPackageName()));
        ((ImageView) contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_get_info_tips_close", "id", mContext.getPackageName()))).setOnClickListener(new TipsCloseListener(this));
    }
}
