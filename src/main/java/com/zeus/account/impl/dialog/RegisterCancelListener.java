/*
 * Close-button handler for the register dialog. It dismisses the dialog and reports code 14001
 * "user cancel" only if the registering flag is not set, since a sent request reports its own
 * result.
 */
package com.zeus.account.impl.dialog;

import android.view.View;

class RegisterCancelListener
  implements View.OnClickListener
{
  final RegisterDialog dialog;
  
  RegisterCancelListener(RegisterDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    this.dialog.sensitiveWordFilter = null;
    if ((!this.dialog.registering) && (this.dialog.listener != null)) {
      this.dialog.listener.onAccountRegisterFailed(14001, "user cancel");
    }
  }
}
