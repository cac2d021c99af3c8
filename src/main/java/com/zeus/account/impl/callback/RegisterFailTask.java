/*
 * Runnable that RegisterListenerWrapper posts to the main thread to deliver a register failure's
 * code and message to the wrapped listener. A null delegate makes it do nothing.
 */
package com.zeus.account.impl.callback;

class RegisterFailTask
  implements Runnable
{
  final int code;
  final String message;
  final RegisterListenerWrapper owner;
  
  RegisterFailTask(RegisterListenerWrapper owner, int code, String message)
  {
    this.owner = owner;
    this.code = code;
    this.message = message;
  }
  
  @Override
  public void run()
  {
    if (this.owner.delegate != null) {
      this.owner.delegate.onAccountRegisterFailed(this.code, this.message);
    }
  }
}
