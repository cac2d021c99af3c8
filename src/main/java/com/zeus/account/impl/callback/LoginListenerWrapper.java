/*
 * Sits between the login dialog and the caller's listener. On success it updates AccountManager
 * state on the calling thread and then posts the caller's callback to the main thread. Failures
 * are logged and posted unchanged.
 */
package com.zeus.account.impl.callback;

import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

final class LoginListenerWrapper
  implements OnAccountLoginListener
{
  final OnAccountLoginListener delegate;
  
  LoginListenerWrapper(OnAccountLoginListener delegate)
  {
    this.delegate = delegate;
  }
  
  @Override
  public void onAccountLoginFailed(int code, String message)
  {
    LogUtils.e(AccountManager.TAG, "[onAccountLoginFailed] code=" + code + ",msg=" + message);
    ZeusSDK.getInstance().runOnMainThread(new LoginFailTask(this, code, message));
  }
  
  @Override
  public void onAccountLoginSuccess(AccountInfo accountInfo)
  {
    // Real-name state is restored and currentAccount is set before the task is posted, so the
    // caller's onAccountLoginSuccess sees both. A null accountInfo skips the sync and the cache
    // write but still sets currentAccount to null.
    AccountManager.syncRealName(accountInfo);
    LogUtils.d(AccountManager.TAG, "[onAccountLoginSuccess] accountId=" + (accountInfo != null ? accountInfo.getAccountId() : null));
    AccountManager.saveAccountInfo(accountInfo);
    AccountManager.currentAccount = accountInfo;
    ZeusSDK.getInstance().runOnMainThread(new LoginSuccessTask(this, accountInfo));
  }
}
