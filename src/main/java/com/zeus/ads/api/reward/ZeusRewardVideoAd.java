package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusRewardVideoAd implements IZeusRewardVideoAd {

    private static final String I_ZEUS_REWARD_VIDEO_AD = "com.zeus.ads.impl.rewardvideo.RewardVideoAdManager";
    private static final Object LOCK = new Object();
    private static ZeusRewardVideoAd sInstance;

    private IZeusRewardVideoAd mImpl;

    private ZeusRewardVideoAd() {
        this.mImpl = (IZeusRewardVideoAd) ZeusApiImplManager.getApiImplObject(I_ZEUS_REWARD_VIDEO_AD);
    }

    public static ZeusRewardVideoAd getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusRewardVideoAd();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void load(Activity activity) {
        if (mImpl != null) {
            mImpl.load(activity);
        }
    }

    @Override
    public void show(Activity activity, String scene) {
        if (mImpl != null) {
            mImpl.show(activity, scene);
        }
    }

    @Override
    public boolean isReady() {
        return mImpl != null && mImpl.isReady();
    }

    @Override
    public void destroy() {
        if (mImpl != null) {
            mImpl.destroy();
        }
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        if (mImpl != null) {
            mImpl.setAdListener(listener);
        }
    }
}
