package com.zeus.ads.api;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.log.api.LogUtils;

public final class ZeusAds implements IZeusAds {

    private static final String I_ZEUS_ADS = "com.zeus.ads.impl.reward.RewardAdManager";
    private static final String TAG = ZeusAds.class.getName();
    private static final Object LOCK = new Object();
    private static ZeusAds sInstance;

    private IZeusAds mImpl;

    private ZeusAds() {
        this.mImpl = (IZeusAds) ZeusApiImplManager.getApiImplObject(I_ZEUS_ADS);
    }

    public static ZeusAds getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusAds();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init(Activity activity) {
        LogUtils.d(TAG, "[zeus ads api init] " + activity);
        if (mImpl != null) {
            mImpl.init(activity);
        }
    }

    @Override
    public boolean isIncludeAd() {
        return mImpl != null && mImpl.isIncludeAd();
    }
}
