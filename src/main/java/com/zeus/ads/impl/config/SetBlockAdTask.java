/*
 * Writes the two block flags to ZeusCache when run; setBlockAd posts it to the ads thread, and
 * loadBlockAdState reads the same keys back.
 */
package com.zeus.ads.impl.config;

import com.zeus.core.impl.cache.ZeusCache;

/**
 * 后台执行任务
 */
final class SetBlockAdTask implements Runnable {
    final boolean blockNormalAd;
    final boolean blockSplashAd;

    SetBlockAdTask(boolean blockNormalAd, boolean blockSplashAd) {
        this.blockNormalAd = blockNormalAd;
        this.blockSplashAd = blockSplashAd;
    }

    @Override
    public void run() {
        ZeusCache.getInstance().saveBoolean("ads_block_normal_ad", blockNormalAd);
        ZeusCache.getInstance().saveBoolean("ads_block_splash_ad", blockSplashAd);
    }
}
