package com.zeus.ads.api.plugin;

public enum AdType {
    SPLASH("splash"),
    NATIVE_SPLASH("native_splash"),
    BANNER("banner"),
    NATIVE_BANNER("native_banner"),
    INTERSTITIAL("interstitial"),
    NATIVE_INTERSTITIAL("native_interstitial"),
    FULLSCREEN_VIDEO("fullscreen_video"),
    VIDEO("video"),
    NATIVE("native"),
    NATIVE_ICON("native_icon"),
    EXIT("exit");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
