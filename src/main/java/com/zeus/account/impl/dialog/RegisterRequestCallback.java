/*
 * Network callback for a register request. Either outcome first dismisses the dialog and clears
 * its sensitiveWordFilter, then reports to the dialog's listener if one is set.
 */
package com.zeus.account.impl.dialog;

import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.base.net.Callback;

class RegisterRequestCallback
  implements Callback<String>
{
  final String account;
  final RegisterSubmitListener owner;
  final String password;
  
  RegisterRequestCallback(RegisterSubmitListener owner, String account, String password)
  {
    this.owner = owner;
    this.account = account;
    this.password = password;
  }
  
  @Override
  public void onFailed(int code, String message)
  {
    this.owner.dialog.dismiss();
    this.owner.dialog.sensitiveWordFilter = null;
    if (this.owner.dialog.listener != null) {
      // The request's own code is replaced by 14002; only the message is passed on.
      this.owner.dialog.listener.onAccountRegisterFailed(14002, message);
    }
  }
  
  @Override
  public void onSuccess(String response)
  {
    this.owner.dialog.dismiss();
    this.owner.dialog.sensitiveWordFilter = null;
    // The response body is not read. The account is built from the typed credentials and
    // explicitly marked as not real-name certified.
    AccountInfo info = new AccountInfo();
    info.setAccountId(this.account);
    info.setPassword(this.password);
    info.setRealName(false);
    if (this.owner.dialog.listener != null) {
      this.owner.dialog.listener.onAccountRegisterSuccess(info);
    }
  }
}
