/*
 * Runnable that LoginListenerWrapper posts to the main thread to hand the logged-in AccountInfo to
 * the wrapped listener. A null delegate makes it do nothing.
 */
package com.zeus.account.impl.callback;

import com.zeus.account.api.entity.AccountInfo;

class LoginSuccessTask
  implements Runnable
{
  final AccountInfo info;
  final LoginListenerWrapper owner;
  
  LoginSuccessTask(LoginListenerWrapper owner, AccountInfo info)
  {
    this.owner = owner;
    this.info = info;
  }
  
  @Override
  public void run()
  {
    if (this.owner.delegate != null) {
      this.owner.delegate.onAccountLoginSuccess(this.info);
    }
  }
}
