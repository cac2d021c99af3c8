package com.zeus.ads.api.plugin;

import android.app.Activity;

import com.zeus.ads.api.banner.IBannerAd;

/**
 * Base class of the ad plugins. Plugins override what they support; a plugin without native
 * banners or per-activity ads can leave getNativeBannerAd and onActivityDestroy as they are.
 */
public abstract class IAdPluginAdapter implements IAdPlugin {

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public IBannerAd getNativeBannerAd(Activity activity, String posId) {
        return null;
    }
}
