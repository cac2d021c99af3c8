package com.zeus.ads.api.plugin;

public enum AdPlatform {
    TEST("test"),
    TOPON_AD("topon_ad"),
    UC_AD("uc_ad"),
    GDT_AD("gdt_ad"),
    HERMES_AD("hermes_ad"),
    OPPO_AD("oppo_ad"),
    VIVO_AD("vivo_ad"),
    XIAOMI_AD("xiaomi_ad");

    private final String value;

    AdPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
