/*
 * Requests fresh ad parameters for the given plugin platforms, limited to GDT_AD, OPPO_AD, VIVO_AD
 * and XIAOMI_AD.
 */
package com.zeus.ads.impl.config.params;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdPlugin;

import java.util.Map;
import java.util.Set;

final class PlatformParamsTask implements Runnable {

    /**
     * Stores the reference passed by delayedRefresh, not a copy; its entries are read only when
     * run executes.
     */
    final Map platforms;

    PlatformParamsTask(Map platforms) {
        this.platforms = platforms;
    }

    @Override
    public void run() {
        Set<Map.Entry<AdPlatform, IAdPlugin>> set = platforms.entrySet();
        for (Map.Entry<AdPlatform, IAdPlugin> entry : set) {
            AdPlatform platform = entry.getKey();
            if (platform == AdPlatform.GDT_AD
                    || platform == AdPlatform.OPPO_AD
                    || platform == AdPlatform.VIVO_AD
                    || platform == AdPlatform.XIAOMI_AD) {
                // requestAdParams still applies its own package, network and platform checks.
                AdParamManager.requestAdParams(platform);
            }
        }
    }
}
