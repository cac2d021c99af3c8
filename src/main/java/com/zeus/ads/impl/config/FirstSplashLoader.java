/*
 * Loads the first-launch splash config into FirstSplashConfig.firstSplashConfigs, but only when
 * the cache flag ads_has_ad_config is false; otherwise the shared list is left unchanged.
 */
package com.zeus.ads.impl.config;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

final class FirstSplashLoader implements Runnable {

    @Override
    public void run() {
        if (!ZeusCache.getInstance().getBoolean("ads_has_ad_config")) {
            FirstSplashConfig.firstSplashConfigs = FirstSplashConfig.loadFirstSplashConfig(ZeusSDK.getInstance().getContext(), "zeus_ads_first_splash_ad_config");
            LogUtils.d(FirstSplashConfig.TAG, "[load first splash ad config finish] " + FirstSplashConfig.firstSplashConfigs);
        }
    }
}
