package com.zeus.ads.api.banner;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusBannerAd implements IZeusBannerAd {

    private static final String I_ZEUS_BANNER_AD = "com.zeus.ads.impl.plugin.banner.BannerAdManager";
    private static final Object LOCK = new Object();
    private static ZeusBannerAd sInstance;

    private IZeusBannerAd mImpl;

    private ZeusBannerAd() {
        this.mImpl = (IZeusBannerAd) ZeusApiImplManager.getApiImplObject(I_ZEUS_BANNER_AD);
    }

    public static ZeusBannerAd getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusBannerAd();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void show(Activity activity, BannerGravity gravity, String scene) {
        if (mImpl != null) {
            mImpl.show(activity, gravity, scene);
        }
    }

    @Override
    public void hide() {
        if (mImpl != null) {
            mImpl.hide();
        }
    }

    @Override
    public void destroy() {
        if (mImpl != null) {
            mImpl.destroy();
        }
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        if (mImpl != null) {
            mImpl.setAdListener(listener);
        }
    }
}
