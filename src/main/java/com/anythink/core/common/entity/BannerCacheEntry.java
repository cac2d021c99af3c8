/*
 * Holds a cached banner ad's creative URLs, tracking URLs, JSON extras and timing data, and
 * decides which URLs a given banner request needs. getUrls reads the request's format, and for
 * format "2" its size. It combines the four size-specific URLs declared here with the inherited
 * primary, secondary, fallback and tertiary URLs and mode, and returns null when a required one is
 * missing. isExpired compares the load time from setLoadTimeMs with the request's cache timeout.
 * replaceMacros fills "{key}" placeholders from the extras set through setExtras, so both setters
 * must run before those methods give meaningful results.
 */
package com.anythink.core.common.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class BannerCacheEntry extends AdUrlProvider {
    public int loadCount;
    public long lastRequestTime;
    private String bidToken;
    /**
     * JSON object text whose keys and values feed replaceMacros; its getter is private, so that
     * method is its only reader here.
     */
    private String extras;
    /**
     * Epoch milliseconds compared against System.currentTimeMillis() by isExpired; left at 0 until
     * setLoadTimeMs is called, so such an entry reads as expired for any timeout smaller than the
     * current epoch time.
     */
    private long loadTimeMs;
    /**
     * Size-specific creatives, read only by the format "2" branch of getUrls and chosen by the
     * request's size string.
     */
    private String url320x50;
    private String url320x90;
    private String url300x250;
    private String url728x90;
    private int retryCount;

    private String getExtras() {
        return extras;
    }

    public final void setExtras(String extras) {
        this.extras = extras;
    }

    public final String getUrl320x50() {
        return url320x50;
    }

    public final void setUrl320x50(String url320x50) {
        this.url320x50 = url320x50;
    }

    public final String getUrl320x90() {
        return url320x90;
    }

    public final void setUrl320x90(String url320x90) {
        this.url320x90 = url320x90;
    }

    public final String getUrl300x250() {
        return url300x250;
    }

    public final void setUrl300x250(String url300x250) {
        this.url300x250 = url300x250;
    }

    public final String getUrl728x90() {
        return url728x90;
    }

    public final void setUrl728x90(String url728x90) {
        this.url728x90 = url728x90;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final String getBidToken() {
        return bidToken;
    }

    public final void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    private String clickUrl;

    public final String getClickUrl() {
        return clickUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    private String impressionUrl;

    public final String getImpressionUrl() {
        return impressionUrl;
    }

    public final void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    private String closeUrl;

    public final String getCloseUrl() {
        return closeUrl;
    }

    public final void setCloseUrl(String closeUrl) {
        this.closeUrl = closeUrl;
    }

    private String videoUrl;

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String endCardUrl;

    public final String getEndCardUrl() {
        return endCardUrl;
    }

    public final void setEndCardUrl(String endCardUrl) {
        this.endCardUrl = endCardUrl;
    }

    private String iconUrl;

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    private String imageUrl;

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String templateUrl;

    public final String getTemplateUrl() {
        return templateUrl;
    }

    public final void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    private String landingUrl;

    public final String getLandingUrl() {
        return landingUrl;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    private int getLoadCount() {
        return loadCount;
    }

    private void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    private long getLastRequestTime() {
        return lastRequestTime;
    }

    private void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }


    private long getLoadTimeMs() {
        return loadTimeMs;
    }

    public final void setLoadTimeMs(long loadTimeMs) {
        this.loadTimeMs = loadTimeMs;
    }

    @Override
    public final int getAdType() {
        // Banner entries report type 1; InterstitialCacheEntry reports 3.
        return 1;
    }

    public final boolean isExpired(BannerRequestParams request) {
        // A null request counts as expired; otherwise the elapsed time must strictly exceed the
        // timeout. Example: loaded at 1000 with timeout 4000, it is expired at 6000 (5000 > 4000)
        // but still valid at 5000, where the difference equals the timeout.
        return request == null || System.currentTimeMillis() - loadTimeMs
                > request.getCacheTimeout();
    }

    /**
     * Collects the URLs needed for the request's format and size; null when a required one is missing.
     */
    @Override
    public final List getUrls(AdRequestParams request0) {
        // Throws ClassCastException for any other AdRequestParams type, so callers must pass
        // banner parameters.
        BannerRequestParams request = (BannerRequestParams) request0;
        // Cleared whenever a required URL is empty; the partly built list is then discarded and
        // null returned. It stays true for format "0" and any unlisted format, which yield an
        // empty list rather than null.
        boolean triggered = true;
        List urls = new ArrayList<String>();

        // Format is compared as text via String.valueOf; format "0" adds no URL and leaves
        // triggered true.
        if (TextUtils.equals(String.valueOf(request.getFormat()), "0")) {

        }

        if (TextUtils.equals(String.valueOf(request.getFormat()), "2")) {
            // Set only when the size-specific URL is used; while false, the primary URL is also
            // required after the switch, even if fallbackUrl was already added.
            boolean matched = false;
            // A null size makes this string switch throw NullPointerException; an unknown size
            // hits default, which falls through into the "320x50" case.
            switch (request.getSize()) {
                default:
                // With no 320x50 URL nothing is added here and triggered is untouched, leaving the
                // decision to the primary URL check after the switch.
                case "320x50": {
                    if (!TextUtils.isEmpty(url320x50)) {
                        urls.add(url320x50);
                        matched = true;
                    }
                    break;
                }
                // Example with no 320x90 URL, fallback "f", primary "p" and secondary "s": the
                // result is [f, p, s]; with neither fallback nor primary it is null.
                case "320x90": {
                    if (!TextUtils.isEmpty(url320x90)) {
                        urls.add(url320x90);
                        matched = true;
                    } else if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case "300x250": {
                    if (!TextUtils.isEmpty(url300x250)) {
                        urls.add(url300x250);
                        matched = true;
                    } else if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case "728x90": {
                    if (!TextUtils.isEmpty(url728x90)) {
                        urls.add(url728x90);
                        matched = true;
                    } else if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
            }
            // Runs for every size whose own URL was missing, including the default path.
            if (!matched) {
                if (!TextUtils.isEmpty(primaryUrl)) {
                    urls.add(primaryUrl);
                } else triggered = false;
            }
            // Secondary is optional, always appended last for this format, and never affects the
            // result being null.
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
        }
        // Order is primary, secondary, fallback, tertiary; every one except secondary is required.
        if (TextUtils.equals(String.valueOf(request.getFormat()), "1")) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            } else triggered = false;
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
        // getFormat() + "" gives the same text as String.valueOf. Like format "1", except the
        // tertiary URL is required only when the inherited mode equals 1; otherwise it is neither
        // added nor checked.
        if (TextUtils.equals(request.getFormat() + "", "3")) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            } else triggered = false;
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
            if (mode == 1) {
                if (!TextUtils.isEmpty(tertiaryUrl)) {
                    urls.add(tertiaryUrl);
                } else triggered = false;
            }
        }
        // Only two URLs: secondary is optional and fallback is required; primary and tertiary are
        // ignored.
        if (TextUtils.equals(String.valueOf(request.getFormat()), "4")) {
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
        }
        // The format checks are separate ifs, but one format value can match at most one of them.
        return triggered ? urls : null;
    }

    /**
     * Repeats getUrls branch for branch but takes the banner parameters directly, without the
     * cast.
     */
    private List<String> buildUrls(BannerRequestParams request) {
        boolean triggered = true;
        List urls = new ArrayList<String>();
        if (TextUtils.equals(String.valueOf(request.getFormat()), "0")) {

        }

        if (TextUtils.equals(String.valueOf(request.getFormat()), "2")) {
            boolean matched = false;
            switch (request.getSize()) {
                default:
                case "320x50": {
                    if (!TextUtils.isEmpty(url320x50)) {
                        urls.add(url320x50);
                        matched = true;
                    }
                    break;
                }
                case "320x90": {
                    if (!TextUtils.isEmpty(url320x90)) {
                        urls.add(url320x90);
                        matched = true;
                    } else if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case "300x250": {
                    if (!TextUtils.isEmpty(url300x250)) {
                        urls.add(url300x250);
                        matched = true;
                    } else if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
                case "728x90": {
                    if (!TextUtils.isEmpty(url728x90)) {
                        urls.add(url728x90);
                        matched = true;
                    } else if (!TextUtils.isEmpty(fallbackUrl)) {
                        urls.add(fallbackUrl);
                    } else triggered = false;
                    break;
                }
            }
            if (!matched) {
                if (!TextUtils.isEmpty(primaryUrl)) {
                    urls.add(primaryUrl);
                } else triggered = false;
            }
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
        }
        if (TextUtils.equals(String.valueOf(request.getFormat()), "1")) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            } else triggered = false;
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
            } else triggered = false;
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
            if (mode == 1) {
                if (!TextUtils.isEmpty(tertiaryUrl)) {
                    urls.add(tertiaryUrl);
                } else triggered = false;
            }
        }
        if (TextUtils.equals(String.valueOf(request.getFormat()), "4")) {
            if (!TextUtils.isEmpty(secondaryUrl)) {
                urls.add(secondaryUrl);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else triggered = false;
        }
        return triggered ? urls : null;
    }

    /**
     * Replaces each "{key}" in the url with the matching value from the extras JSON.
     */
    public final String replaceMacros(String url) {
        try {
            // A parse failure, such as invalid JSON in extras, is caught below and the url comes
            // back without further replacements.
            JSONObject options = new JSONObject(extras);
            Iterator<String> it = options.keys();
            while (it.hasNext()) {
                // JSON key iteration order is unspecified, so if one value contains another key's
                // placeholder, whether that placeholder gets expanded depends on the order.
                // Example: extras {"w":"320"} turns "a?w={w}" into "a?w=320".
                String key = it.next();
                // The key and the value are used as literal text, so characters such as '.', '$'
                // or '\' have no special meaning. An exception here stops the
                // loop but keeps the replacements already made.
                url = url.replace("{" + key + "}", options.optString(key));
            }
        } catch (Throwable e) {
        }
        // Placeholders with no matching key stay as literal "{name}" text; a null url makes
        // replace throw, the catch swallows the exception, and null is returned.
        return url;
    }
}
