package com.zeus.ads.impl.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welsatec.ads_api.MainActivity;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.topon.ToponSplashAd;
import com.zeus.ads.topon.ToponStart;
import com.zeus.core.impl.ZeusEventManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Splash and exit ads on TopOn: the splash at start and when the game comes back after a while, the full-screen ad on a failed pay. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndExitAdsTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        controller = ToponStart.start("[{\"key\":\"show_ad\",\"value\":\"true\"}]");
    }

    @After
    public void tearDown() {
        ToponStart.stop();
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> msg.equals(log.msg));
    }

    private Intent nextSplash(String scene) {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ZeusSplashAdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(scene, intent.getStringExtra("EXTRA_SPLASH_SCENE"));
        return intent;
    }

    @Test
    public void startShowsTopOnSplashUntilItCloses() {
        ActivityController<ZeusSplashAdActivity> splash = Robolectric.buildActivity(ZeusSplashAdActivity.class, nextSplash("start")).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag(ToponSplashAd.class.getName()).stream().anyMatch(log -> log.msg.equals("topon splash ad onAdshow")));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backAfterHalfAMinuteShowsTheSplashAgain() {
        nextSplash("start");
        controller.pause().stop();
        SplashAdManager.stopTime -= 31 * 1000;
        controller.restart().start().resume();

        nextSplash("switchin");
    }

    @Test
    public void failedPayShowsTheFullScreenAd() throws Exception {
        ToponStart.fetchConfig();
        ZeusEventManager.getInstance().onEvent(5, "pay failed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(logged("[fullscreen video ad onAdShow] adPlatform=TOPON_AD,scene=pay"));
    }
}
