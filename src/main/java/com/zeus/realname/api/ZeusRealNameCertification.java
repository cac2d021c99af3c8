package com.zeus.realname.api;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusRealNameCertification implements IZeusRealNameCertification {

    private static final String I_ZEUS_REAL_NAME_CERTIFICATION = "com.zeus.realname.impl.certification.RealNameCertification";
    private static final Object LOCK = new Object();
    private static ZeusRealNameCertification sInstance;

    private IZeusRealNameCertification mImpl;

    private ZeusRealNameCertification() {
        this.mImpl = (IZeusRealNameCertification) ZeusApiImplManager.getApiImplObject(I_ZEUS_REAL_NAME_CERTIFICATION);
    }

    public static ZeusRealNameCertification getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusRealNameCertification();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void realNameCertification(OnRealNameCertificationListener onRealNameCertificationListener) {
        if (mImpl != null) {
            mImpl.realNameCertification(onRealNameCertificationListener);
        }
    }

    @Override
    public void updateRealNameCertification(OnRealNameCertificationListener onRealNameCertificationListener) {
        if (mImpl != null) {
            mImpl.updateRealNameCertification(onRealNameCertificationListener);
        }
    }

    @Override
    public void closeAutoShowRealNameCertification(boolean isClose) {
        if (mImpl != null) {
            mImpl.closeAutoShowRealNameCertification(isClose);
        }
    }

    @Override
    public boolean isCloseAutoShowRealNameCertification() {
        return mImpl != null && mImpl.isCloseAutoShowRealNameCertification();
    }

    @Override
    public boolean isRealNameCertification() {
        return mImpl != null && mImpl.isRealNameCertification();
    }
}
