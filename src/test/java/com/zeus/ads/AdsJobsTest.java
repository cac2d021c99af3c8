package com.zeus.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.welsatec.ads_api.MainActivity;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.ads.api.activity.ZeusRewardVideoActivity;
import com.zeus.ads.api.ui.dialog.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The ad jobs as Unity makes them, through MainActivity's static calls. No ad platform is built in,
 * so the platform-tier managers hand each call to the test ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    private MainActivity activity;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        // The ad managers are singletons: the next test starts from destroyed ads.
        MainActivity.DestroyAds();
    }

    private static long count(String msg) {
        return ShadowLog.getLogsForTag("MainActivity").stream().filter(log -> log.msg.equals(msg)).count();
    }

    private static boolean logged(String msg) {
        return count(msg) > 0;
    }

    private ViewGroup lastAdded() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Opens the player the ad started, lets it prepare and, when asked, play to the end. */
    private ActivityController<ZeusRewardVideoActivity> openPlayer(boolean toEnd) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZeusRewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ZeusRewardVideoActivity> player = Robolectric.buildActivity(ZeusRewardVideoActivity.class, intent).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView video = shadowOf((VideoView) root.getChildAt(0));
        video.getOnPreparedListener().onPrepared(null);
        if (toEnd) {
            video.getOnCompletionListener().onCompletion(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void bannerShowsAtTheTopAndHideClosesIt() {
        MainActivity.ShowBanner("b1", "Top");
        ViewGroup container = lastAdded();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertTrue(logged("banner onAdShow b1"));

        MainActivity.HideBanner();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(logged("banner onAdClose b1"));
    }

    @Test
    public void interstitialLoadsIsReadyAndShowsInADialog() {
        MainActivity.LoadInterstitial();
        assertTrue(logged("interstitial onAdLoaded"));
        assertTrue(MainActivity.IsInterstitialReady());

        MainActivity.ShowInterstitial("i1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BaseDialog);
        assertTrue(dialog.isShowing());
        assertTrue(logged("interstitial onAdShow i1"));
    }

    @Test
    public void fullScreenVideoPlaysInThePlayerUntilClosed() {
        MainActivity.LoadFullScreenVideo();
        MainActivity.ShowFullScreenVideo("f1");
        ActivityController<ZeusRewardVideoActivity> player = openPlayer(true);
        player.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.get().isFinishing());
        assertTrue(logged("fullScreenVideoAd onAdShow f1"));
        assertTrue(logged("fullScreenVideoAd onVideoPlayStart"));
        assertTrue(logged("fullScreenVideoAd onVideoPlayFinish"));
        assertTrue(logged("fullScreenVideoAd onAdClose f1"));
    }

    @Test
    public void rewardVideoWatchedToTheEndRewardsTheGame() {
        MainActivity.LoadRewardVideo();
        MainActivity.ShowRewardVideo("r1");
        ActivityController<ZeusRewardVideoActivity> player = openPlayer(true);
        player.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("ZeusRewardVideoAd onAdClose r1"));
        assertTrue(logged("ZeusRewardVideoAd onAdReward"));
        assertTrue(out.toString().contains("UnitySendMessage AdsYunbuHandler OnRewardVideoWatched "));
    }

    @Test
    public void rewardVideoLeftBeforeTheEndGivesNoReward() {
        MainActivity.LoadRewardVideo();
        MainActivity.ShowRewardVideo("r1");
        ActivityController<ZeusRewardVideoActivity> player = openPlayer(false);
        // Not skippable: back does nothing until the video has ended.
        player.get().onBackPressed();
        assertFalse(player.get().isFinishing());
        player.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("ZeusRewardVideoAd onAdRewardFailed"));
        assertFalse(logged("ZeusRewardVideoAd onAdReward"));
        assertFalse(out.toString().contains("OnRewardVideoWatched"));
    }

    @Test
    public void nativeAdShowsInTheGivenRectAndHideClosesIt() {
        MainActivity.LoadNativeAd();
        MainActivity.ShowNativeAd("n1", 10, 20, 300, 200);
        ViewGroup container = lastAdded();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(logged("ZeusNativeAd onAdShow n1"));

        MainActivity.HideNativeAd();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(logged("ZeusNativeAd onAdClose n1"));
    }

    @Test
    public void showBeforeLoadAnswersNotLoaded() {
        // Asking whether an ad is ready does not make it loaded.
        assertFalse(MainActivity.IsInterstitialReady());
        assertFalse(MainActivity.IsFullScreenVideoReady());
        assertFalse(MainActivity.IsNativeAdReady());
        assertFalse(ZeusRewardVideoAd.getInstance().isReady());
        MainActivity.ShowInterstitial("i1");
        MainActivity.ShowFullScreenVideo("f1");
        MainActivity.ShowRewardVideo("r1");
        MainActivity.ShowNativeAd("n1", 0, 0, 300, 200);

        assertTrue(logged("interstitial onAdError 1602 interstitial ad is not loaded."));
        assertTrue(logged("fullScreenVideoAd onAdError 1602 fullscreen video ad is not loaded."));
        assertTrue(logged("ZeusRewardVideoAd onAdError 1602 reward video ad is not loaded."));
        assertTrue(logged("ZeusNativeAd onAdError 1602 native ad is not loaded."));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hideWithoutShowDoesNothing() {
        MainActivity.HideBanner();
        MainActivity.HideNativeAd();

        assertFalse(logged("banner onAdClose b1"));
        assertFalse(logged("ZeusNativeAd onAdClose n1"));
    }

    @Test
    public void destroyTakesShownAdsDownWithoutCallbacks() {
        MainActivity.ShowBanner("b1", "Bottom");
        ViewGroup banner = lastAdded();
        MainActivity.LoadInterstitial();
        MainActivity.ShowInterstitial("i1");
        Dialog dialog = ShadowDialog.getLatestDialog();

        MainActivity.DestroyAds();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertFalse(dialog.isShowing());
        assertFalse(logged("banner onAdClose b1"));
        assertFalse(logged("interstitial onAdClose i1"));

        // The game's listeners went with the ads: a later show reports nothing.
        MainActivity.ShowBanner("b1", "Bottom");
        assertEquals(1, count("banner onAdShow b1"));
    }
}
