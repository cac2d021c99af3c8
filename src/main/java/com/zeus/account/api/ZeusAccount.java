package com.zeus.account.api;

import android.app.Activity;

import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusAccount implements IZeusAccount {

    private static final String I_ZEUS_ACCOUNT = "com.zeus.account.impl.callback.AccountManager";
    private static final Object LOCK = new Object();
    private static ZeusAccount sInstance;

    private IZeusAccount mImpl;

    private ZeusAccount() {
        this.mImpl = (IZeusAccount) ZeusApiImplManager.getApiImplObject(I_ZEUS_ACCOUNT);
    }

    public static ZeusAccount getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusAccount();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void accountLogin(Activity activity, OnAccountLoginListener onAccountLoginListener) {
        if (mImpl != null) {
            mImpl.accountLogin(activity, onAccountLoginListener);
        }
    }

    @Override
    public void accountRegister(Activity activity, OnAccountRegisterListener onAccountRegisterListener) {
        if (mImpl != null) {
            mImpl.accountRegister(activity, onAccountRegisterListener);
        }
    }

    @Override
    public void accountLogout() {
        if (mImpl != null) {
            mImpl.accountLogout();
        }
    }

    @Override
    public AccountInfo getAccountInfo() {
        return mImpl != null ? mImpl.getAccountInfo() : null;
    }
}
