/*
 * A registration dialog. onCreate inflates a layout found by resource name, binds three text
 * fields with input filters and an account watcher, and hands the close and submit views to
 * listener objects that reach back into this dialog's package-private fields. onContentChanged
 * sizes the window at a fixed 19:17 width-to-height ratio. In landscape the size is based on
 * screen height, in portrait on screen width. setListener returns this for chaining, and failures
 * reach the caller only if it was called before submit.
 */
package com.zeus.account.impl.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.SensitiveWordUtils;

public class RegisterDialog extends BaseDialog {

    EditText accountInput;
    EditText passwordInput;
    EditText confirmPasswordInput;

    /**
     * Set to true by the submit listener just before a register request is issued.
     */
    boolean registering;
    /**
     * Not assigned here; the submit listener sets it to null when the auto-auth check fails.
     */
    SensitiveWordUtils sensitiveWordFilter;

    /**
     * May be null; the submit listener checks it before reporting a failure.
     */
    OnAccountRegisterListener listener;

    public RegisterDialog(Context context) {
        this(context, false);
    }

    public RegisterDialog(Context context, boolean landscape) {
        super(context, landscape);
    }

    public RegisterDialog setListener(OnAccountRegisterListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            if (mLandscape) {

                // Example: with heightPixels 1080, h is 918 and width is 918*19/17 = 1026. Integer
                // division truncates any remainder.
                int h = (int) (mContext.getResources().getDisplayMetrics().heightPixels*0.85);
                params.width = h*19/17;
                params.height = h;
            } else {

                // Example: with widthPixels 1080, width is 1026 and height is 1026*17/19 = 918.
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels*0.95);
                params.height = params.width*17/19;
            }
            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout ID is resolved by name at runtime; getIdentifier returns 0 when the name is
        // absent, and inflating ID 0 throws.
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(
                mContext.getResources().getIdentifier("zeus_dialog_account_register", "layout", mContext.getPackageName()), null, false);
        setContentView(root);

        accountInput = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_account_register_id", "id", mContext.getPackageName()));
        // setFilters replaces any filters declared in the layout XML, so only these filters apply.
        accountInput.setFilters(new InputFilter[]{new RegisterAccountFilter(this)});
        accountInput.addTextChangedListener(new AccountIdWatcher(this));

        passwordInput = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_account_register_password", "id", mContext.getPackageName()));
        passwordInput.setFilters(new InputFilter[]{new RegisterPasswordFilter(this)});

        confirmPasswordInput = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_account_register_password2", "id", mContext.getPackageName()));
        // The confirmation field gets a different filter class than the password field above.
        confirmPasswordInput.setFilters(new InputFilter[]{new RegisterPasswordLengthFilter(this)});

        ImageView cancel = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_account_register_close", "id", mContext.getPackageName()));
        cancel.setOnClickListener(new RegisterCancelListener(this));
        View ensure = root.findViewById(mContext.getResources().getIdentifier("zeus_dialog_account_register_ensure", "id", mContext.getPackageName()));
        ensure.setOnClickListener(new RegisterSubmitListener(this));
    }
}
