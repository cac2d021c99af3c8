/*
 * Collects a real name and an account, screens each edit through a field-specific input filter,
 * and hands both values to an OnApplyListener when submit is pressed. The listener classes in this
 * package read the package-private fields directly, so renaming or hiding those fields breaks
 * them. The tips dialog is built up front and shown by the help icon, while the inputs exist only
 * after onCreate.
 */
package com.zeus.cash.impl.ui.apply;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 申请用户的支付宝等信息
 */
public class ApplyInfoDialog extends BaseDialog {
    EditText nameInput;
    EditText accountInput;
    OnApplyListener listener;
    TipsDialog tipsDialog;

    public ApplyInfoDialog(Context context, OnApplyListener onApplyListener) {
        super(context, false);
        this.listener = onApplyListener;
        tipsDialog = new TipsDialog(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View contentView = LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_cash_apply_info", "layout", mContext.getPackageName()), null, false);
        setContentView(contentView);

        ImageView closeView = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_apply_info_close", "id", mContext.getPackageName()));
        closeView.setOnClickListener(new ApplyInfoCloseListener(this));
        contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_apply_info_help", "id", mContext.getPackageName())).setOnClickListener(new ApplyInfoHelpListener(this));
        nameInput = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_apply_info_name", "id", mContext.getPackageName()));
        // setFilters replaces the whole filter array, so any length limit set in the layout no
        // longer applies to these fields.
        nameInput.setFilters(new InputFilter[]{new NameInputFilter(this)});
        accountInput = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_apply_info_account", "id", mContext.getPackageName()));
        accountInput.setFilters(new InputFilter[]{new AccountInputFilter(this)});
        contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_cash_apply_info_btn", "id", mContext.getPackageName())).setOnClickListener(new ApplyInfoSubmitListener(this));
    }

    /**
     * Called only with two non-empty strings; the dialog stays open, so the implementer decides
     * when to close it.
     */
    public interface OnApplyListener {
        void onApply(String name, String account);
    }
}
