package com.zeus.ads.api.banner;

public enum BannerGravity {
    TOP,
    BOTTOM
}
