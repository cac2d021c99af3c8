/*
 * Login dialog that builds its view from resources looked up by name in the host package. It then
 * attaches helpers that each hold this dialog and work on its package-visible fields. The filters
 * limit what can be typed, the close listener reports a cancel, and the submit listener validates
 * the input and sends the request. The request callback then dismisses the dialog and reports to
 * the listener. submitting is the flag shared by submit and cancel, and sensitiveFilter is read by
 * the account filter and cleared wherever these helpers dismiss the dialog.
 */
package com.zeus.account.impl.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.SensitiveWordUtils;

public class LoginDialog
        extends BaseDialog {
    /**
     * 登录监听
     */
    OnAccountLoginListener listener;
    /**
     * Set once a request is sent, so that closing the dialog afterwards does not also report a
     * cancel.
     */
    boolean submitting;
    EditText accountInput;
    EditText passwordInput;
    /**
     * Used by LoginAccountFilter only while non-null; the helpers set it to null when they dismiss
     * the dialog.
     */
    SensitiveWordUtils sensitiveFilter;

    public LoginDialog(Context context) {
        this(context, false);
    }

    public LoginDialog(Context context, boolean landscape) {
        super(context, landscape);
    }

    /**
     * 设置监听
     */
    public LoginDialog setListener(OnAccountLoginListener listener) {
        // Returns this so the call can be chained with show().
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both branches keep a 19:17 width-to-height ratio. Landscape takes 85% of the screen
            // height: 1080 px gives height 918 and width 918*19/17 = 1026. Portrait takes 95% of
            // the screen width: 1080 px gives width 1026 and height 1026*17/19 = 918.
            if (this.mLandscape) {
                int width = (int) ((this.mContext.getResources().getDisplayMetrics()).heightPixels * 0.85D);
                layoutParams.width = width * 19 / 17;
                layoutParams.height = width;
            } else {
                layoutParams.width = (int) ((this.mContext.getResources().getDisplayMetrics()).widthPixels * 0.95D);
                layoutParams.height = layoutParams.width * 17 / 19;
            }
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater inflater = LayoutInflater.from(this.mContext);

        // The layout and view ids are resolved by name with getIdentifier against the host
        // package, so these resource names must exist there.
        LinearLayout root = (LinearLayout) inflater.inflate(
                this.mContext.getResources()
                        .getIdentifier(
                                "zeus_dialog_account_login",
                                "layout",
                                this.mContext
                                        .getPackageName()),
                null,
                false);

        setContentView(root);
        // 账号输入
        accountInput = (EditText) root.findViewById(
                this.mContext.getResources()
                        .getIdentifier("zeus_dialog_account_login_id",
                                "id",
                                this.mContext.getPackageName()));
        // setFilters replaces any filters already on the field, so typing limits come from these
        // filter classes.
        accountInput.setFilters(new InputFilter[]{new LoginAccountFilter(this)});
        accountInput.addTextChangedListener(new LoginAccountWatcher(this));

        // 密码输入
        passwordInput = (EditText) root.findViewById(
                this.mContext.getResources()
                        .getIdentifier("zeus_dialog_account_login_password",
                                "id",
                                this.mContext.getPackageName()));
        passwordInput.setFilters(new InputFilter[]{new LoginPasswordFilter(this)});

        // 关闭登录
        ImageView loginCloseImageView = (ImageView) root.findViewById(
                this.mContext.getResources()
                        .getIdentifier("zeus_dialog_account_login_close",
                                "id",
                                this.mContext.getPackageName()));
        loginCloseImageView.setOnClickListener(new LoginCancelListener(this));

        // 提交
        root.findViewById(this.mContext.getResources()
                .getIdentifier("zeus_dialog_account_login_ensure",
                        "id",
                        this.mContext.getPackageName()))
                .setOnClickListener(new LoginSubmitListener(this));
    }
}
