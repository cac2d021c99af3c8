package com.zeus.ads.impl.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.welsatec.ads_api.MainActivity;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.ads.topon.ToponStart;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.remoteconfig.manager.RemoteConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** How the platform of an ad is chosen: the server's weights, the gates that keep ads off, the next platform on error. */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformSelectorTest {

    private static final String SHOW_AD = "[{\"key\":\"show_ad\",\"value\":\"true\"}]";
    private static final String GDT_PARAMS = "{\"success\":true,\"data\":{\"platVersion\":\"v1\",\"videoId\":\"gdt_reward_1\"}}";

    @After
    public void tearDown() {
        PluginConfig.getPluginConfig().remove("gdt_ad");
        AdPlatformSelector.setBlockAd(false, false);
        ZeusCache.getInstance().saveBoolean("ads_is_no_ad", false);
        ToponStart.stop();
    }

    /** Starts with TopOn and the no-fill platform (as gdt_ad). */
    private static Map<AdPlatform, IAdPlugin> startWithTwoPlatforms(String remoteConfig) throws Exception {
        PluginConfig.getPluginConfig().put("gdt_ad", NoFillAdPlugin.class.getName());
        ToponStart.start(remoteConfig, "gdt_ad", GDT_PARAMS);
        return PluginManager.getInstance().getPlugins();
    }

    /** The server's weights of the reward video's platforms: {"gdt_ad":50,...}, as load_ad_aggre gives them. */
    private static void videoWeights(String plats) {
        AdPlatformSelector.cacheChannelConfigs(JSON.parseArray("[{\"channel\":\"" + ZeusSDK.getInstance().getChannelName()
                + "\",\"types\":[{\"adtype\":\"video\",\"plats\":" + plats + "}]}]", AdPlatConfig.class));
    }

    private static void remoteConfig(String config) {
        ZeusCache.getInstance().saveString("KEY_REMOTE_CONDITION_CONFIG", Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8)));
        RemoteConfigManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theWeightsPutTheDrawnPlatformFirst() throws Exception {
        Map<AdPlatform, IAdPlugin> plugins = startWithTwoPlatforms(SHOW_AD);
        videoWeights("[{\"adplat\":\"gdt_ad\",\"ratio\":0},{\"adplat\":\"topon_ad\",\"ratio\":100}]");
        List<IAdPlugin> selected = AdPlatformSelector.selectNormalPlugins(AdType.VIDEO, plugins);
        assertEquals(AdPlatform.TOPON_AD, selected.get(0).getAdPlatform());
        assertEquals(AdPlatform.GDT_AD, selected.get(1).getAdPlatform());

        videoWeights("[{\"adplat\":\"gdt_ad\",\"ratio\":100},{\"adplat\":\"topon_ad\",\"ratio\":0}]");
        selected = AdPlatformSelector.selectNormalPlugins(AdType.VIDEO, plugins);
        assertEquals(AdPlatform.GDT_AD, selected.get(0).getAdPlatform());

        // a platform the weights do not name is left out
        videoWeights("[{\"adplat\":\"topon_ad\",\"ratio\":100}]");
        selected = AdPlatformSelector.selectNormalPlugins(AdType.VIDEO, plugins);
        assertEquals(1, selected.size());
        assertEquals(AdPlatform.TOPON_AD, selected.get(0).getAdPlatform());
    }

    @Test
    public void theGatesKeepTheAdsOff() throws Exception {
        Map<AdPlatform, IAdPlugin> plugins = startWithTwoPlatforms("[{\"key\":\"show_ad\",\"value\":\"false\"}]");
        assertNull(AdPlatformSelector.selectNormalPlugins(AdType.BANNER, plugins));

        remoteConfig("[{\"key\":\"show_ad\",\"value\":\"true\"},{\"key\":\"show_ad_duration\",\"value\":\"5\"}]");
        assertNull(AdPlatformSelector.selectNormalPlugins(AdType.BANNER, plugins));

        remoteConfig(SHOW_AD);
        assertNotNull(AdPlatformSelector.selectNormalPlugins(AdType.BANNER, plugins));
        AdPlatformSelector.setBlockAd(true, false);
        assertNull(AdPlatformSelector.selectNormalPlugins(AdType.BANNER, plugins));
        // blocking the normal ads leaves the splash
        assertNotNull(AdPlatformSelector.selectSplashPlugins(AdType.SPLASH, plugins));

        AdPlatformSelector.setBlockAd(false, false);
        ZeusCache.getInstance().saveBoolean("ads_is_no_ad", true);
        assertNull(AdPlatformSelector.selectNormalPlugins(AdType.BANNER, plugins));
    }

    @Test
    public void anAdThatFailsToLoadPassesToTheNextPlatform() throws Exception {
        startWithTwoPlatforms(SHOW_AD);
        ToponStart.fetchConfig();
        videoWeights("[{\"adplat\":\"gdt_ad\",\"ratio\":100},{\"adplat\":\"topon_ad\",\"ratio\":0}]");
        NoFillAdPlugin.loads = 0;

        MainActivity.LoadRewardVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, NoFillAdPlugin.loads);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals("ZeusRewardVideoAd onAdLoaded")));

        MainActivity.ShowRewardVideo("r1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "[reward video ad onAdShow] adPlatform=TOPON_AD,scene=r1".equals(log.msg)));
    }
}
