package com.zeus.remoteconfig.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.BackendServer;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.remoteconfig.core.entity.ConfigInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

/** Remote config: Get* -> ZeusConfig -> RemoteConfigManager, with the config fetched from the backend stand-in; the rules. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // before the Application: the start fetches the config
        BackendServer.start();
    }

    @Test
    public void valuesComeFromTheFetchedRules() throws Exception {
        // Each test starts the app anew while the JVM keeps Volley's queue, where an earlier test's unanswered GET
        // holds back this start's identical one: give this app a queue of its own and fetch again.
        Field clientReady = RequestProxy.class.getDeclaredField("sClientReady");
        clientReady.setAccessible(true);
        clientReady.setBoolean(null, false);
        RemoteConfigManager.getInstance().fetchRemoteConfig();
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitStartFetch();

        assertEquals("ruled", MainActivity.GetString("k1"));
        assertEquals(7, MainActivity.GetInt("k2"));
        assertTrue(MainActivity.GetBool("k3"));
        assertEquals(1.5f, MainActivity.GetFloat("k4"), 0f);
    }

    @Test
    public void eachOperatorFamilyChoosesItsValueElseTheDefault() throws Exception {
        // the app's values: app.channel official, app.gamename ads_api, user.payamount 0.0, date.* now
        awaitStartFetch();
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        manager.parseConfigs(JSON.parseArray("["
                + item("eq", "app.channel eq official") + "," + item("neq", "app.channel neq official") + ","
                + item("range", "date.year gt 2000 && date.year lt 3000 && date.month ge 1 && date.month le 12") + ","
                + item("float", "user.payamount gt 0.5") + ","
                + item("in", "app.channel in [huawei,official]") + "," + item("nin", "app.channel nin [huawei,official]") + ","
                + item("include", "app.gamename include [ads]") + "," + item("exclude", "app.gamename exclude [ads]") + ","
                + "{\"key\":\"first\",\"value\":\"def\",\"conditions\":[{\"exp\":\"app.channel eq huawei\",\"value\":\"a\"},"
                + "{\"exp\":\"app.channel eq official\",\"value\":\"b\"},{\"exp\":\"app.channel eq official\",\"value\":\"c\"}]}"
                + "]", ConfigInfo.class));
        manager.keyValueCache = new HashMap<>();
        manager.keyValueCache.put("plain", "kv");

        assertEquals("hit", manager.getString("eq"));
        assertEquals("def", manager.getString("neq"));
        assertEquals("hit", manager.getString("range"));
        // a device whose locale writes other digits still has today's date
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            assertEquals("hit", manager.getString("range"));
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("def", manager.getString("float"));
        assertEquals("hit", manager.getString("in"));
        assertEquals("def", manager.getString("nin"));
        assertEquals("hit", manager.getString("include"));
        assertEquals("def", manager.getString("exclude"));
        assertEquals("b", manager.getString("first"));
        assertEquals("kv", manager.getString("plain"));
        assertNull(manager.getString("absent"));

        // While no condition is parsed, a key that only the key-value config holds is still served.
        Field parsed = RemoteConfigManager.class.getDeclaredField("parsed");
        parsed.setAccessible(true);
        parsed.setBoolean(manager, false);
        assertEquals("kv", manager.getString("plain"));
    }

    /** Lets the start's fetch finish (its answers come on the main looper), so none is left in flight. */
    private static void awaitStartFetch() throws InterruptedException {
        for (int i = 0; i < 100 && !"ruled".equals(RemoteConfigManager.getInstance().getString("k1")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String item(String key, String exp) {
        return "{\"key\":\"" + key + "\",\"value\":\"def\",\"conditions\":[{\"exp\":\"" + exp + "\",\"value\":\"hit\"}]}";
    }
}
