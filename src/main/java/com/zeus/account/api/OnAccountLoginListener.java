package com.zeus.account.api;

import com.zeus.account.api.entity.AccountInfo;

public interface OnAccountLoginListener {

    void onAccountLoginFailed(int code, String message);

    void onAccountLoginSuccess(AccountInfo accountInfo);
}
