package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

public interface IZeusFullScreenVideoAd {
    void load(Activity activity);

    void show(Activity activity, String scene);

    boolean isReady();

    void destroy();

    void setAdListener(IFullScreenVideoAdListener listener);
}
