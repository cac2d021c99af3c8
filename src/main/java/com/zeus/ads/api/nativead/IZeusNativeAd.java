package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

public interface IZeusNativeAd {
    void load(Activity activity);

    void show(Activity activity, ViewGroup container, String scene);

    void show(Activity activity, String scene, int x, int y, int width, int height);

    void hide();

    boolean isReady();

    void destroy();

    void setAdListener(INativeAdListener listener);
}
