/*
 * Runnable that LoginListenerWrapper posts to the main thread to deliver a login failure's code
 * and message to the wrapped listener. A null delegate makes it do nothing.
 */
package com.zeus.account.impl.callback;

class LoginFailTask
  implements Runnable
{
  final int code;
  final String message;
  final LoginListenerWrapper owner;
  
  LoginFailTask(LoginListenerWrapper owner, int code, String message)
  {
    this.owner = owner;
    this.code = code;
    this.message = message;
  }
  
  @Override
  public void run()
  {
    if (this.owner.delegate != null) {
      this.owner.delegate.onAccountLoginFailed(this.code, this.message);
    }
  }
}
