package com.zeus.ads.api;

import android.app.Activity;

public interface IZeusAds {
    void init(Activity activity);

    boolean isIncludeAd();
}
