/*
 * Checks the registration form when the submit view is clicked. On the first failed check it shows
 * a long toast and stops. If the app needs a package and login is not yet complete, it reports an
 * auth failure instead. Otherwise it starts a register request. It reads and writes
 * RegisterDialog's package-private fields directly, so it only works after the dialog's onCreate
 * has bound the three inputs.
 */
package com.zeus.account.impl.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zeus.account.impl.callback.AccountManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.AuthManager;
import com.zeus.core.impl.utils.NetworkUtils;

class RegisterSubmitListener implements View.OnClickListener {

    final RegisterDialog dialog;

    RegisterSubmitListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = dialog.accountInput.getText().toString();
        String password = dialog.passwordInput.getText().toString();
        String password2 = dialog.confirmPasswordInput.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(view.getContext(), "请输入账号", Toast.LENGTH_LONG).show();

        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(view.getContext(), "请输入密码", Toast.LENGTH_LONG).show();

        } else {
            int passwordLen = password.length();
            // The allowed range is 6 to 20 characters inclusive, so a 5-character password is
            // rejected and a 20-character one passes. This check runs before the confirmation
            // field is read, so a short password is reported even when the confirmation is empty.
            if (passwordLen <6 || passwordLen > 20) {
                Toast.makeText(view.getContext(), "密码长度6~20个字符", Toast.LENGTH_LONG).show();

            } else if(TextUtils.isEmpty(password2)) {
                Toast.makeText(view.getContext(), "请再次输入密码", Toast.LENGTH_LONG).show();

            } else if (!password.equals(password2)) {
                Toast.makeText(view.getContext(), "两次输入的密码不一致", Toast.LENGTH_LONG).show();

            } else if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                Toast.makeText(view.getContext(), "账号注册需要连接网络，请检查网络连接", Toast.LENGTH_LONG).show();

            } else if (ZeusSDK.getInstance().isNeedPackage()
                    && !AuthManager.isLoginCompleted()) {
                // This path sends no request. It closes the dialog, drops the filter reference and
                // reports code 14002 to the listener, if one is set.
                dialog.dismiss();
                dialog.sensitiveWordFilter = null;
                if (dialog.listener != null) {
                    dialog.listener.onAccountRegisterFailed(14002, "auto auth error");
                }

            } else {
                // The flag is set before the request goes out. The callback receives this listener
                // together with the submitted name and password.
                dialog.registering = true;
                AccountManager.requestRegister(name, password,
                        new RegisterRequestCallback(this, name, password));
            }
        }
    }
}
