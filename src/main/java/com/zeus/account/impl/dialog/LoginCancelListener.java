/*
 * Close-button handler: dismisses the dialog and reports code 14003 "user cancel" only if no
 * submit has started, since a submitted request reports its own result.
 */
package com.zeus.account.impl.dialog;

import android.view.View;

class LoginCancelListener
  implements View.OnClickListener
{
  final LoginDialog dialog;
  
  LoginCancelListener(LoginDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    this.dialog.sensitiveFilter = null;
    if ((!this.dialog.submitting) && (this.dialog.listener != null)) {
      this.dialog.listener.onAccountLoginFailed(14003, "user cancel");
    }
  }
}
