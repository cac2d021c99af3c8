/*
 * Sits between the register dialog and the caller's listener, following the same steps as the
 * login wrapper. On success it updates AccountManager state on the calling thread and then posts
 * the caller's callback to the main thread. Failures are logged and posted unchanged.
 */
package com.zeus.account.impl.callback;

import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

final class RegisterListenerWrapper
  implements OnAccountRegisterListener
{
  final OnAccountRegisterListener delegate;
  
  RegisterListenerWrapper(OnAccountRegisterListener delegate)
  {
    this.delegate = delegate;
  }
  
  @Override
  public void onAccountRegisterFailed(int code, String message)
  {
    LogUtils.e(AccountManager.TAG, "[onAccountRegisterFailed] code=" + code + ",msg=" + message);
    ZeusSDK.getInstance().runOnMainThread(new RegisterFailTask(this, code, message));
  }
  
  @Override
  public void onAccountRegisterSuccess(AccountInfo accountInfo)
  {
    // Syncing and setting currentAccount before posting means a newly registered account counts as
    // logged in when the caller is notified. A null accountInfo still sets currentAccount to null.
    AccountManager.syncRealName(accountInfo);
    LogUtils.d(AccountManager.TAG, "[onAccountRegisterSuccess] accountId=" + (accountInfo != null ? accountInfo.getAccountId() : null));
    AccountManager.saveAccountInfo(accountInfo);
    AccountManager.currentAccount = accountInfo;
    ZeusSDK.getInstance().runOnMainThread(new RegisterSuccessTask(this, accountInfo));
  }
}
