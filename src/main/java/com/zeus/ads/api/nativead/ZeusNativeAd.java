package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.core.api.ZeusApiImplManager;

public final class ZeusNativeAd implements IZeusNativeAd {

    private static final String I_ZEUS_NATIVE_AD = "com.zeus.ads.api.impl.NativeAdManager";
    private static final Object LOCK = new Object();
    private static ZeusNativeAd sInstance;

    private IZeusNativeAd mImpl;

    private ZeusNativeAd() {
        this.mImpl = (IZeusNativeAd) ZeusApiImplManager.getApiImplObject(I_ZEUS_NATIVE_AD);
    }

    public static ZeusNativeAd getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusNativeAd();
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
    public void show(Activity activity, ViewGroup container, String scene) {
        if (mImpl != null) {
            mImpl.show(activity, container, scene);
        }
    }

    @Override
    public void show(Activity activity, String scene, int x, int y, int width, int height) {
        if (mImpl != null) {
            mImpl.show(activity, scene, x, y, width, height);
        }
    }

    @Override
    public void hide() {
        if (mImpl != null) {
            mImpl.hide();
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
    public void setAdListener(INativeAdListener listener) {
        if (mImpl != null) {
            mImpl.setAdListener(listener);
        }
    }
}
