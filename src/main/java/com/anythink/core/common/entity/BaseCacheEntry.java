/*
 * Shared base for interstitial-style cache entries. It stores the request, settings, the app,
 * user, placement and request identifiers, the load mode and the cache time, and decides which
 * URLs an interstitial request needs. getUrls reads the request's format, plus the load mode and
 * size for format "2", combines the inherited URLs, and returns null when a required one is
 * missing. Because getUrls reads loadMode and appId, setLoadMode and setAppId must be called
 * before it for the result to reflect the entry.
 */
package com.anythink.core.common.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCacheEntry extends AdUrlProvider {
    /**
     * Values run from 1 to 6; InterstitialCacheEntry reuses 1 and 2 for STATE_READY and
     * STATE_EXPIRED, so an int alone does not show which set it came from.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_LOADED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CLOSED = 5;
    public static final int STATE_DESTROYED = 6;
    /**
     * Selects the format "2" branch: mode 1, mode 3, or modes 2 and 4, with other values adding
     * and requiring nothing. Compared with STATE_IDLE, it also decides whether format "4" includes
     * the primary URL.
     */
    int loadMode;
    InterstitialRequestParams request;
    String appId;
    AdSettings settings;
    String placementId;
    String userId;
    String requestId;
    long cacheTimeMs;

    /**
     * Collects the URLs needed for the request's format and load mode; null when a required one is missing.
     */
    @Override
    public final List getUrls(AdRequestParams request0) {
        // Throws ClassCastException for any other AdRequestParams type.
        InterstitialRequestParams request = (InterstitialRequestParams) request0;
        boolean triggered = true;
        List urls = new ArrayList<String>();

        // Unlike the banner entry, primary is optional here; fallback and tertiary are required.
        if (TextUtils.equals(String.valueOf(request.getFormat()), "1")) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
            if (!TextUtils.isEmpty(tertiaryUrl)) {
                urls.add(tertiaryUrl);
            } else triggered = false;
        }
        if (TextUtils.equals(request.getFormat() + "", "3")) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
            // tertiaryUrl is appended without an emptiness check whenever needsTertiaryUrl()
            // returns true, so that method alone decides; this step never clears triggered.
            if (needsTertiaryUrl()) {
                urls.add(tertiaryUrl);
            }
        }
        if (TextUtils.equals(request.getFormat() + "", "2")) {
            // Example: loadMode 3, size "728x90", fallback "f", secondary "s" gives [f, s]; with
            // size "320x50" the primary URL is required instead of fallback.
            switch (loadMode) {
                case 1: {
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case 3: {
                    // TextUtils.equals accepts null, so a null size simply takes the fallback
                    // path.
                    if (TextUtils.equals("320x50", request.getSize())) {
                        if (!TextUtils.isEmpty(primaryUrl)) {
                            urls.add(primaryUrl);
                        } else triggered = false;
                        break;
                    }
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case 2:
                case 4: {
                    // Modes 2 and 4 contribute no URL and only require a non-empty appId, so the
                    // list may hold just the secondary URL or be empty.
                    if (TextUtils.isEmpty(appId)) {
                        triggered = false;
                    }
                    break;
                }
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
        }
        if (TextUtils.equals(String.valueOf(request.getFormat()), "4")) {
            // STATE_IDLE is 1, so the primary URL is left out exactly when loadMode is 1.
            if (STATE_IDLE != loadMode
                    && !TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
        }
        // Formats other than "1" to "4" add nothing and return an empty list.
        return triggered ? urls : null;
    }

    public final InterstitialRequestParams getRequest() {
        return request;
    }

    public final void setRequest(InterstitialRequestParams request) {
        this.request = request;
    }

    public final AdSettings getSettings() {
        return settings;
    }

    public final void setSettings(AdSettings settings) {
        this.settings = settings;
    }

    private long getCacheTimeMs() {
        return cacheTimeMs;
    }

    public final void setCacheTimeMs(long cacheTimeMs) {
        this.cacheTimeMs = cacheTimeMs;
    }

    private String getPlacementId() {
        return placementId;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    private String getRequestId() {
        return requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final int getLoadMode() {
        return loadMode;
    }

    public final void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    private String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Repeats getUrls branch for branch, taking the interstitial parameters directly.
     */
    private List<String> buildUrls(InterstitialRequestParams request) {
        boolean triggered = true;
        List urls = new ArrayList<String>();

        if (TextUtils.equals(String.valueOf(request.getFormat()), "1")) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
            if (!TextUtils.isEmpty(tertiaryUrl)) {
                urls.add(tertiaryUrl);
            } else triggered = false;
        }
        if (TextUtils.equals(request.getFormat() + "", "3")) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
            if (needsTertiaryUrl()) {
                urls.add(tertiaryUrl);
            }
        }
        if (TextUtils.equals(request.getFormat() + "", "2")) {
            switch (loadMode) {
                case 1: {
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case 3: {
                    if (TextUtils.equals("320x50", request.getSize())) {
                        if (!TextUtils.isEmpty(primaryUrl)) {
                            urls.add(primaryUrl);
                        } else triggered = false;
                        break;
                    }
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case 2:
                case 4: {
                    if (TextUtils.isEmpty(appId)) {
                        triggered = false;
                    }
                    break;
                }
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
        }
        if (TextUtils.equals(String.valueOf(request.getFormat()), "4")) {
            if (STATE_IDLE != loadMode
                    && !TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
        }
        return triggered ? urls : null;
    }
}
