package com.zeus.share.api;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.base.OnRewardCallback;

public final class ZeusShare implements IZeusShare {

    private static final String I_ZEUS_SHARE = "com.zeus.share.impl.sharing.ShareManager";
    private static final Object LOCK = new Object();
    private static ZeusShare sInstance;

    private IZeusShare mImpl;

    private ZeusShare() {
        this.mImpl = (IZeusShare) ZeusApiImplManager.getApiImplObject(I_ZEUS_SHARE);
    }

    public static ZeusShare getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusShare();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void share(String extra, OnRewardCallback onRewardCallback) {
        if (mImpl != null) {
            mImpl.share(extra, onRewardCallback);
        }
    }
}
