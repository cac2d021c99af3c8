/*
 * Network callback for a login request. Either outcome first dismisses the dialog and clears its
 * sensitiveFilter, then reports to the dialog's listener if one is set.
 */
package com.zeus.account.impl.dialog;

import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.base.net.Callback;

class LoginRequestCallback
  implements Callback<String>
{
  final String account;
  final LoginSubmitListener owner;
  final String password;
  
  LoginRequestCallback(LoginSubmitListener owner, String account, String password)
  {
    this.owner = owner;
    this.account = account;
    this.password = password;
  }
  
  @Override
  public void onFailed(int code, String message)
  {
    this.owner.dialog.dismiss();
    this.owner.dialog.sensitiveFilter = null;
    if (this.owner.dialog.listener != null) {
      // The request's own code is replaced by 14004; only the message is passed on.
      this.owner.dialog.listener.onAccountLoginFailed(14004, message);
    }
  }
  
  @Override
  public void onSuccess(String response)
  {
    this.owner.dialog.dismiss();
    this.owner.dialog.sensitiveFilter = null;
    // The response body is not read. The AccountInfo is built from the account and password as the
    // user typed them, not from the hashed form that was sent.
    AccountInfo info = new AccountInfo();
    info.setAccountId(this.account);
    info.setPassword(this.password);
    if (this.owner.dialog.listener != null) {
      this.owner.dialog.listener.onAccountLoginSuccess(info);
    }
  }
}
