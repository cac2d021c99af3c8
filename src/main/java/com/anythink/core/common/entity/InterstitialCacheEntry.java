/*
 * Interstitial cache entry that reports ad type 3 and adds a priority, a status and its own expiry
 * clock to the base entry's URL selection. isExpired relies on setLastUpdateTimeMs and
 * setExpireDurationMs having been called, both in milliseconds.
 */
package com.anythink.core.common.entity;

public final class InterstitialCacheEntry extends BaseCacheEntry {
    public static final int STATE_READY = 1;
    public static final int STATE_EXPIRED = 2;
    int priority;
    long lastUpdateTimeMs;
    long expireDurationMs;
    int status;

    public final void setExpireDurationMs(long expireDurationMs) {
        this.expireDurationMs = expireDurationMs;
    }

    public final void setLastUpdateTimeMs(long lastUpdateTimeMs) {
        this.lastUpdateTimeMs = lastUpdateTimeMs;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public final int getAdType() {
        return 3;
    }

    public final boolean isExpired() {
        // Strictly greater: updated at 10000 with a 3000 duration, it is still valid at 13000 and
        // expired at 13001; unlike the banner entry, it needs no request.
        return System.currentTimeMillis() - lastUpdateTimeMs > expireDurationMs;
    }
}
