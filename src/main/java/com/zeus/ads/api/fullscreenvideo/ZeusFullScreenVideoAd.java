package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusFullScreenVideoAd implements IZeusFullScreenVideoAd {

    private static final String I_ZEUS_FULL_SCREEN_VIDEO_AD = "com.zeus.ads.impl.fullscreen.video.FullScreenVideoManager";
    private static final Object LOCK = new Object();
    private static ZeusFullScreenVideoAd sInstance;

    private IZeusFullScreenVideoAd mImpl;

    private ZeusFullScreenVideoAd() {
        this.mImpl = (IZeusFullScreenVideoAd) ZeusApiImplManager.getApiImplObject(I_ZEUS_FULL_SCREEN_VIDEO_AD);
    }

    public static ZeusFullScreenVideoAd getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusFullScreenVideoAd();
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
    public void setAdListener(IFullScreenVideoAdListener listener) {
        if (mImpl != null) {
            mImpl.setAdListener(listener);
        }
    }
}
