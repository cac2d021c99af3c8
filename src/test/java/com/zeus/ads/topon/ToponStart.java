package com.zeus.ads.topon;

import android.content.Context;
import android.text.TextUtils;

import com.welsatec.ads_api.MainActivity;
import com.zeus.ads.api.utils.SPUtils;
import com.zeus.ads.impl.config.AdSceneManager;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.core.impl.storage.ZeusStorageManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Starts the app as on a device where an earlier run left TopOn's ad params (fetched then, as the encrypted default
 * params are not readable here) and the remote config in the cache; the ads then run on TopOn's stand-in.
 */
public final class ToponStart {

    static final String PREVIOUS_PARAMS = "{\"success\":true,\"data\":{\"platVersion\":\"v1\","
            + "\"cpAppId\":\"topon_app_1001|topon_key_1001\",\"splashId\":\"topon_splash_1\",\"splashTitle\":\"ads_api\","
            + "\"splashDesc\":\"welsatec\",\"bannerId\":\"topon_banner_1\",\"interstitialId\":\"topon_interstitial_1\","
            + "\"interstitialVideoId\":\"topon_fullscreen_1\",\"videoId\":\"topon_reward_1\",\"nativeId\":\"topon_native_1\"}}";

    private ToponStart() {
    }

    /**
     * Builds MainActivity with the remote config cached ([{"key","value"}]) and TopOn's ad params, plus those of the
     * platforms given (platform value, AdParam json, ...).
     */
    public static ActivityController<MainActivity> start(String remoteConfig, String... platformParams) throws Exception {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.saveString(app, "ad_param_topon_ad", PREVIOUS_PARAMS);
        for (int i = 0; i + 1 < platformParams.length; i += 2) {
            SPUtils.saveString(app, "ad_param_" + platformParams[i], platformParams[i + 1]);
        }
        // what ZeusApplicationProxy does at start, the remote values cached by an earlier run included
        ZeusConfig2.init(app);
        ZeusSDK.getInstance().init(app);
        ZeusCache.getInstance().init(app);
        ZeusCache.getInstance().saveString("KEY_REMOTE_CONDITION_CONFIG",
                Base64.getEncoder().encodeToString(remoteConfig.getBytes(StandardCharsets.UTF_8)));
        ZeusStorageManager.getInstance().init(app);
        // Static singletons outlive each test's Application: start the plugins again, as a new process would.
        Field initialized = PluginManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(PluginManager.getInstance(), false);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Login done: the ads fetch their config from the backend stand-in. */
    public static void fetchConfig() throws InterruptedException {
        ZeusEventManager.getInstance().onEvent(2, "auth success");
        Await.until(() -> AdSceneManager.hasAdSceneConfig() && !TextUtils.isEmpty(ZeusCache.getInstance().getString("ads_aggre_config"))
                && SPUtils.getString(RuntimeEnvironment.getApplication(), "ad_param_topon_ad").contains("\"v2\""));
    }

    public static void stop() {
        MainActivity.DestroyAds();
        PluginManager.getInstance().destroy();
    }
}
