package com.zeus.indulgence.api;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusIndulgence implements IZeusIndulgence {

    private static final String I_ZEUS_INDULGENCE = "com.zeus.indulgence.impl.limit.IndulgenceManager";
    private static final Object LOCK = new Object();
    private static ZeusIndulgence sInstance;

    private IZeusIndulgence mImpl;

    private ZeusIndulgence() {
        this.mImpl = (IZeusIndulgence) ZeusApiImplManager.getApiImplObject(I_ZEUS_INDULGENCE);
    }

    public static ZeusIndulgence getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusIndulgence();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setPlayingGame(boolean isPlayingGame) {
        if (mImpl != null) {
            mImpl.setPlayingGame(isPlayingGame);
        }
    }

    @Override
    public long getMaxPlayTime() {
        return mImpl != null ? mImpl.getMaxPlayTime() : 0;
    }

    @Override
    public float getMaxPayEveryTime() {
        return mImpl != null ? mImpl.getMaxPayEveryTime() : 0;
    }

    @Override
    public float getMaxPayAmountOfMonth() {
        return mImpl != null ? mImpl.getMaxPayAmountOfMonth() : 0;
    }

    @Override
    public float getPayAmountOfMonth() {
        return mImpl != null ? mImpl.getPayAmountOfMonth() : 0;
    }

    @Override
    public float getPayBalanceOfMonth() {
        return mImpl != null ? mImpl.getPayBalanceOfMonth() : 0;
    }

    @Override
    public boolean isAdult() {
        return mImpl != null && mImpl.isAdult();
    }

    @Override
    public int getAge() {
        return mImpl != null ? mImpl.getAge() : 0;
    }

    @Override
    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener onIndulgenceTimeListener) {
        if (mImpl != null) {
            mImpl.setOnIndulgenceTimeListener(onIndulgenceTimeListener);
        }
    }
}
