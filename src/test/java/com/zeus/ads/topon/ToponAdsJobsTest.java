package com.zeus.ads.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.anythink.banner.api.ATBannerView;
import com.welsatec.ads_api.MainActivity;
import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** Ads init and config fetch, and the ads on TopOn: the config comes from the backend stand-in and selects TopOn's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToponAdsJobsTest {

    static final String SWITCHES_ON = "[{\"key\":\"show_ad\",\"value\":\"true\"},{\"key\":\"incentive_ad_2\",\"value\":\"true\"}]";

    private MainActivity activity;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        activity = ToponStart.start(SWITCHES_ON).get();
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        ToponStart.stop();
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    @Test
    public void configFromTheBackendPutsTheBannerOnTopOn() throws Exception {
        assertTrue(ZeusAds.getInstance().isIncludeAd());
        assertTrue(logged("anythink", "[init] appId=topon_app_1001, inited=true"));

        ToponStart.fetchConfig();
        String params = SPUtils.getString(RuntimeEnvironment.getApplication(), "ad_param_topon_ad");
        assertEquals("v2", JSON.parseObject(params).getJSONObject("data").getString("platVersion"));

        MainActivity.ShowBanner("b1", "Top");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("MainActivity", "banner onAdShow b1"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        assertEquals("TopOn banner topon_banner_1", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void rewardVideoOnTopOnRewardsTheGame() throws Exception {
        ToponStart.fetchConfig();
        MainActivity.LoadRewardVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.IsRewardVideoReady());

        MainActivity.ShowRewardVideo("r1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("MainActivity", "ZeusRewardVideoAd onAdClose r1"));
        assertTrue(logged("MainActivity", "ZeusRewardVideoAd onAdReward"));
        assertTrue(out.toString().contains("UnitySendMessage AdsYunbuHandler OnRewardVideoWatched "));
    }
}
