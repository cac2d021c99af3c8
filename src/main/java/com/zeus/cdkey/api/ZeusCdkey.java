package com.zeus.cdkey.api;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusCdkey implements IZeusCdkey {

    private static final String I_ZEUS_CDKEY = "com.zeus.cdkey.impl.redeem.CdKeyManager";
    private static final Object LOCK = new Object();
    private static ZeusCdkey sInstance;

    private IZeusCdkey mImpl;

    private ZeusCdkey() {
        this.mImpl = (IZeusCdkey) ZeusApiImplManager.getApiImplObject(I_ZEUS_CDKEY);
    }

    public static ZeusCdkey getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusCdkey();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void useCdKey(String cdKey, OnUseCdKeyListener onUseCdKeyListener) {
        if (mImpl != null) {
            mImpl.useCdKey(cdKey, onUseCdKeyListener);
        }
    }

    @Override
    public void useCdKey(String cdKey, String extra, OnUseCdKeyListener onUseCdKeyListener) {
        if (mImpl != null) {
            mImpl.useCdKey(cdKey, extra, onUseCdKeyListener);
        }
    }

    @Override
    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener onUseCdKeyListener) {
        if (mImpl != null) {
            mImpl.showCdKeyCenter(activity, onUseCdKeyListener);
        }
    }
}
