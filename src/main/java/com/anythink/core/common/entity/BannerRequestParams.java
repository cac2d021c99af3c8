package com.anythink.core.common.entity;

public class BannerRequestParams extends AdRequestParams {
    private final long cacheTimeout;

    public BannerRequestParams(int format, String size, long cacheTimeout) {
        super(format, size);
        this.cacheTimeout = cacheTimeout;
    }

    // how long a loaded banner stays usable, in milliseconds
    public long getCacheTimeout() {
        return cacheTimeout;
    }
}
