/*
 * Keeps the logged-in account as static state and drives the login and register flow. The dialog
 * helpers wrap the caller's listener. On success, the wrapper calls syncRealName and
 * saveAccountInfo and sets currentAccount, then notifies the caller on the main thread.
 * requestLogin and requestRegister build the JSON body that the dialogs submit. The real-name
 * record in ZeusDatabase connects saveRealName with syncRealName, and the cache key
 * "core_account_info_cache" connects saveAccountInfo with deleteAccountInfo. clear() resets both
 * the in-memory account and the cache.
 */
package com.zeus.account.impl.callback;

import android.app.Activity;

import com.zeus.account.api.IZeusAccount;
import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.account.impl.dialog.LoginDialog;
import com.zeus.account.impl.dialog.RegisterDialog;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.internal.crypto.PasswordHasher;
import com.zeus.core.impl.database.ZeusDatabase;
import com.zeus.core.impl.common.database.model.AccountInfo2;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.impl.certification.IdCardUtils;
import com.zeus.realname.impl.certification.RealNameCertification;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager implements IZeusAccount
{
  /**
   * Shared log tag; the listener wrappers in this package also log under it.
   */
  static final String TAG = "com.zeus.account.impl.a.g";
  /**
   * 当前登录的账号信息
   */
  static AccountInfo currentAccount;

  public static void showLoginDialog(Activity activity, OnAccountLoginListener loginListener)
  {
    LoginDialog dialog = new LoginDialog(activity);
    // The dialog reports to the wrapper rather than to the caller's listener, which is how a login
    // success updates currentAccount.
    dialog.setListener(new LoginListenerWrapper(loginListener)).show();
  }

  /**
   * 显示注册模块dialog
   */
  public static void showRegisterDialog(Activity activity, OnAccountRegisterListener registerListener)
  {
    RegisterDialog dialog = new RegisterDialog(activity);
    dialog.setListener(new RegisterListenerWrapper(registerListener)).show();
  }

  /**
   * 提交登录请求
   */
  public static void requestLogin(String account, String password, Callback<String> callback)
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      // The body holds the host package name, the account name and the password after
      // PasswordHasher.hash. The plain password is not placed in the body.
      jsonObject.put("appPackage",
          ZeusSDK.getInstance().getContext().getPackageName());
      jsonObject.put("name", account);
      jsonObject.put("password", PasswordHasher.hash(password));
    }
    catch (JSONException e)
    {
      // A JSONException is only printed. The request is still sent with whatever fields were added
      // before the failure.
      e.printStackTrace();
    }
    AccountApi.accountLogin(jsonObject.toString(), callback);
  }

  /**
   * 提交注册请求
   */
  public static void requestRegister(String account, String password, Callback<String> callback)
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("appPackage", ZeusSDK.getInstance().getContext().getPackageName());
      jsonObject.put("name", account);
      jsonObject.put("password", PasswordHasher.hash(password));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // Same body as requestLogin, sent through AccountApi.register instead.
    AccountApi.register(jsonObject.toString(), callback);
  }

  public static AccountInfo getCurrentAccount()
  {
    // Null until a login or register success sets it, and null again after clear().
    return currentAccount;
  }

  /**
   * 初始化
   */
  public static void init()
  {
    LogUtils.d(TAG, "[AccountManager int] ");
  }

  @Override
  public void accountLogin(Activity activity, OnAccountLoginListener listener)
  {
    showLoginDialog(activity, listener);
  }

  @Override
  public void accountRegister(Activity activity, OnAccountRegisterListener listener)
  {
    showRegisterDialog(activity, listener);
  }

  @Override
  public void accountLogout()
  {
    clear();
  }

  @Override
  public AccountInfo getAccountInfo()
  {
    return getCurrentAccount();
  }

  /**
   * 实名认证结果写入当前账号，账号登录时由syncRealName读取
   */
  public static void saveRealName(String name, String idCard)
  {
    // With no logged-in account nothing is stored, so a certification made before login is not
    // recorded here.
    if (currentAccount != null)
    {
      AccountInfo2 accountInfoModel = new AccountInfo2();
      accountInfoModel.setAccountId(currentAccount.getAccountId());
      accountInfoModel.setIsRealName(true);
      accountInfoModel.setRealName(name);
      accountInfoModel.setIdCard(idCard);
      // currentAccount is flagged as well, so getAccountInfo reflects the certification without a
      // new login.
      accountInfoModel.setTimestamp(System.currentTimeMillis());
      ZeusDatabase.getInstance().insertAccountInfo(accountInfoModel);
      currentAccount.setRealName(true);
    }
  }

  static void saveAccountInfo(AccountInfo info)
  {
    // A null account is skipped. Cache errors are ignored, so a failed save loses only the cached
    // copy, not the in-memory account.
    if (info != null)
    {
      try
      {
        ZeusCache.getInstance()
            .saveObject("core_account_info_cache", info);
      }
      catch (Exception ignore)
      {
      }
    }
  }

  public static void clear()
  {
    // Memory is cleared before the cache, so getCurrentAccount returns null even if the cache
    // delete fails.
    currentAccount = null;
    deleteAccountInfo();
  }

  private static void deleteAccountInfo()
  {
    try
    {
      // Must use the same key as saveAccountInfo, or the cached account would survive logout.
      ZeusCache.getInstance().delete("core_account_info_cache");
    }
    catch (Exception ignore)
    {
    }
  }

  /**
   * 同步实名制
   */
  static void syncRealName(AccountInfo accountInfo)
  {
    if (accountInfo != null)
    {
      AccountInfo2 accountInfoModel =
          ZeusDatabase.getInstance().queryAccountInfo(accountInfo.getAccountId());
      LogUtils.d(TAG, "[AccountInfoModel] " + accountInfoModel);
      // First time an account is seen: a record with realName false is stored, and
      // RealNameCertification is reset to uncertified, age 0, empty name and empty id card.
      if (accountInfoModel == null)
      {
        accountInfoModel = new AccountInfo2();
        accountInfoModel.setAccountId(accountInfo.getAccountId());
        accountInfoModel.setRealName(false);
        ZeusDatabase.getInstance().insertAccountInfo(accountInfoModel);
        RealNameCertification.setCertified(false);
        RealNameCertification.savePlayerAge(0);
        RealNameCertification.saveName("");
        RealNameCertification.saveIdCard("");
      }
      else
      {
        if (accountInfoModel.isRealName())
        {
          // Age is recomputed from the stored id card on every sync rather than read from the
          // record.
          accountInfo.setRealName(true);
          RealNameCertification.setCertified(true);
          RealNameCertification.savePlayerAge(
              IdCardUtils.getAge(accountInfoModel.getIdCard()));
          RealNameCertification.saveName(accountInfoModel.getName());
          RealNameCertification.saveIdCard(accountInfoModel.getIdCard());
        }
        else
        {
          // A record that exists but was never certified resets certification the same way a new
          // account does, so a previous account's real-name data is not carried over.
          RealNameCertification.setCertified(false);
          RealNameCertification.savePlayerAge(0);
          RealNameCertification.saveName("");
          RealNameCertification.saveIdCard("");
        }
      }
    }
  }
}
