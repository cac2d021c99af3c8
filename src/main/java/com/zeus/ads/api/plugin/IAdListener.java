package com.zeus.ads.api.plugin;

public interface IAdListener {
    void onAdShow(AdPlatform adPlatform, String scene);

    void onAdClose(AdPlatform adPlatform, String scene);

    void onAdClick(AdPlatform adPlatform, String scene);

    void onAdLoaded();

    void onAdError(int code, String msg);
}
