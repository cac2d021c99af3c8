package com.anythink.core.common.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

// Plain JUnit: TextUtils and org.json from android-all run without Robolectric.
public class CacheEntryUrlsTest {

    @Test
    public void bannerUrlsFollowFormatAndSize() {
        BannerCacheEntry entry = new BannerCacheEntry();
        entry.setUrl300x250("u300");
        entry.primaryUrl = "p";
        entry.secondaryUrl = "s";

        assertEquals(Arrays.asList("u300", "s"), entry.getUrls(new BannerRequestParams(2, "300x250", 0)));
        // no 320x90 url: the fallback is taken and primary is still required
        entry.fallbackUrl = "f";
        assertEquals(Arrays.asList("f", "p", "s"), entry.getUrls(new BannerRequestParams(2, "320x90", 0)));
        assertEquals(Collections.emptyList(), entry.getUrls(new BannerRequestParams(0, "320x50", 0)));
    }

    @Test
    public void bannerMissingRequiredUrlGivesNull() {
        BannerCacheEntry entry = new BannerCacheEntry();
        entry.primaryUrl = "p";
        entry.fallbackUrl = "f";

        assertNull(entry.getUrls(new BannerRequestParams(1, "320x50", 0)));      // tertiary required
        assertEquals(Arrays.asList("p", "f"), entry.getUrls(new BannerRequestParams(3, "320x50", 0)));
        entry.mode = 1;
        assertNull(entry.getUrls(new BannerRequestParams(3, "320x50", 0)));      // mode 1 needs tertiary
    }

    @Test
    public void replaceMacrosFillsKeysFromExtras() {
        BannerCacheEntry entry = new BannerCacheEntry();
        entry.setExtras("{\"w\":\"320\",\"h\":\"50\"}");
        assertEquals("a?w=320&h=50", entry.replaceMacros("a?w={w}&h={h}"));

        entry.setExtras("not json");
        assertEquals("a?w={w}", entry.replaceMacros("a?w={w}"));
    }

    @Test
    public void bannerExpiresAfterItsCacheTimeout() {
        BannerCacheEntry entry = new BannerCacheEntry();
        entry.setLoadTimeMs(System.currentTimeMillis());

        assertFalse(entry.isExpired(new BannerRequestParams(2, "320x50", 60_000L)));
        entry.setLoadTimeMs(System.currentTimeMillis() - 120_000L);
        assertTrue(entry.isExpired(new BannerRequestParams(2, "320x50", 60_000L)));
        assertTrue(entry.isExpired(null));
    }

    @Test
    public void interstitialLoadModeDecidesRequiredUrls() {
        InterstitialCacheEntry entry = new InterstitialCacheEntry();
        entry.secondaryUrl = "s";
        entry.setLoadMode(2);

        assertNull(entry.getUrls(new InterstitialRequestParams(2, "320x50")));  // mode 2 needs an app id
        entry.setAppId("app");
        assertEquals(Collections.singletonList("s"), entry.getUrls(new InterstitialRequestParams(2, "320x50")));

        entry.setLoadMode(3);
        entry.primaryUrl = "p";
        assertEquals(Arrays.asList("p", "s"), entry.getUrls(new InterstitialRequestParams(2, "320x50")));
        assertNull(entry.getUrls(new InterstitialRequestParams(2, "300x250")));  // other sizes need the fallback
    }
}
