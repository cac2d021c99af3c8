package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusInterstitialAd implements IZeusInterstitialAd {

    private static final String I_ZEUS_INTERSTITIAL_AD = "com.zeus.ads.api.impl.InterstitialAdManager";
    private static final Object LOCK = new Object();
    private static ZeusInterstitialAd sInstance;

    private IZeusInterstitialAd mImpl;

    private ZeusInterstitialAd() {
        this.mImpl = (IZeusInterstitialAd) ZeusApiImplManager.getApiImplObject(I_ZEUS_INTERSTITIAL_AD);
    }

    public static ZeusInterstitialAd getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusInterstitialAd();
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
    public void setAdListener(IAdListener listener) {
        if (mImpl != null) {
            mImpl.setAdListener(listener);
        }
    }
}
