/*
 * Delayed fallback from showSplashAd that loads and then shows a fullscreen video under the
 * "switchin" scene.
 */
package com.zeus.ads.impl.lifecycle;

import com.zeus.log.api.LogUtils;

final class ShowFullscreenAdTask implements Runnable {

    ShowFullscreenAdTask() {
    }

    @Override
    public void run() {
        LogUtils.d(SplashAdManager.TAG, "[switch in, show fullscreen ad] ");
        SplashAdManager.showFullscreenAd("switchin");
    }
}
