package com.zeus.ads.api.reward;

import android.app.Activity;

public interface IZeusRewardVideoAd {
    void load(Activity activity);

    void show(Activity activity, String scene);

    boolean isReady();

    void destroy();

    void setAdListener(IRewardVideoAdListener listener);
}
