package com.zeus.account.api;

import android.app.Activity;

import com.zeus.account.api.entity.AccountInfo;

public interface IZeusAccount {

    void accountLogin(Activity activity, OnAccountLoginListener onAccountLoginListener);

    void accountRegister(Activity activity, OnAccountRegisterListener onAccountRegisterListener);

    void accountLogout();

    AccountInfo getAccountInfo();
}
