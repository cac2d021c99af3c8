/*
 * Holds one banner candidate that `BannerAdManager` has queued: the platform, which decides what
 * kind of container is built for it, the position id it was requested under, and the ad object to
 * show. The position id has a setter but is read only by `toString`.
 */
package com.zeus.ads.impl.plugin.banner;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.plugin.AdPlatform;

/**
 * Banner广告相关参数
 *
 */
public class BannerAdInfo {

    // 广告平台
    private AdPlatform platform;
    // 广告位id
    private String adPosId;
    // 广告对象
    private IBannerAd bannerAd;

    public AdPlatform getPlatform() {
        return platform;
    }

    public void setBannerAd(IBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void setPlatform(AdPlatform platform) {
        this.platform = platform;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public IBannerAd getBannerAd() {
        return bannerAd;
    }

    @Override
    public String toString() {
        return "BannerAdInfo{" +
                "adPlatform=" + platform +
                ", adPosId='" + adPosId + '\'' +
                ", bannerAd=" + bannerAd +
                '}';
    }
}
