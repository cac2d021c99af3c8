/*
 * Runnable that RegisterListenerWrapper posts to the main thread to hand the registered
 * AccountInfo to the wrapped listener. A null delegate makes it do nothing.
 */
package com.zeus.account.impl.callback;

import com.zeus.account.api.entity.AccountInfo;

class RegisterSuccessTask
  implements Runnable
{
  final AccountInfo info;
  final RegisterListenerWrapper owner;
  
  RegisterSuccessTask(RegisterListenerWrapper owner, AccountInfo info)
  {
    this.owner = owner;
    this.info = info;
  }
  
  @Override
  public void run()
  {
    if (this.owner.delegate != null) {
      this.owner.delegate.onAccountRegisterSuccess(this.info);
    }
  }
}
