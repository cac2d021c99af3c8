package com.zeus.account.api;

import com.zeus.account.api.entity.AccountInfo;

public interface OnAccountRegisterListener {

    void onAccountRegisterFailed(int code, String message);

    void onAccountRegisterSuccess(AccountInfo accountInfo);
}
