/*
 * Submit handler for the login dialog. It checks, in order, for an empty account, an empty
 * password, a password length outside 6 to 20, and a missing network. On the first failure it
 * shows a long toast and leaves the dialog open. If all checks pass, it sends the request. The one
 * exception is when the SDK needs a package and AuthManager has not completed login: then it
 * dismisses the dialog and reports 14004 "auto auth error" instead.
 */
package com.zeus.account.impl.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zeus.account.impl.callback.AccountManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.AuthManager;
import com.zeus.core.impl.utils.NetworkUtils;

class LoginSubmitListener
  implements View.OnClickListener
{
  final LoginDialog dialog;
  
  LoginSubmitListener(LoginDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    String account = this.dialog.accountInput.getText().toString();
    String password = this.dialog.passwordInput.getText().toString();
    if (TextUtils.isEmpty(account))
    {
      Toast.makeText(view.getContext(), "请输入账号", 1).show();
      return;
    }
    if (TextUtils.isEmpty(password))
    {
      Toast.makeText(view.getContext(), "请输入密码", 1).show();
      return;
    }
    int length = password.length();
    // For example, a 5-character password stops here. This check also catches text that exceeded
    // 20 characters, since the filter does not length-check an empty field.
    if ((length < 6) || (length > 20))
    {
      Toast.makeText(view.getContext(), "\u5bc6\u7801\u957f\u5ea66~20\u4e2a\u5b57\u7b26", 1).show();
      return;
    }
    if (!NetworkUtils.isNetworkAvailable(view.getContext()))
    {
      Toast.makeText(view.getContext(), "账号登录需要连接网络，请检查网络连接", 1).show();
      return;
    }
    if ((!ZeusSDK.getInstance().isNeedPackage()) || (AuthManager.isLoginCompleted()))
    {
      // Set before the request so that a close pressed while waiting does not also report a
      // cancel.
      this.dialog.submitting = true;
      AccountManager.requestLogin(account, password, new LoginRequestCallback(this, account, password));
      return;
    }
    this.dialog.dismiss();
    this.dialog.sensitiveFilter = null;
    if (this.dialog.listener != null) {
      this.dialog.listener.onAccountLoginFailed(14004, "auto auth error");
    }
  }
}
