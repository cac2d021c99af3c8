package com.zeus.analytics.impl.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.welsatec.ads_api.MainActivity;
import com.zeus.analytics.es.cache.EventCacheDao;
import com.zeus.analytics.es.cache.model.EventCacheModel;
import com.zeus.analytics.impl.cache.AnalyticsDatabase;
import com.zeus.backend.BackendServer;
import com.zeus.backend.DataEndpoints;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Custom and level events, user level and SLS logs: MainActivity's analytics calls -> AnalyticsManager -> ES cache and upload, level/user tables, SLS. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test has a new Application while static singletons live on: start analytics again on this one,
        // as a fresh process would.
        Field initialized = AnalyticsManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(AnalyticsManager.getInstance(), false);
        AnalyticsManager.getInstance().init(app);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void customEventsAreRecordedUploadedAndDeleted() throws Exception {
        MainActivity.CustomEvent("e1");
        MainActivity.CustomEventWithParams("e2", Collections.singletonMap("k", "v"));

        await(() -> uploaded("e1") != null && uploaded("e2") != null);
        assertEquals("round_log", uploaded("e1").getString("category"));
        assertEquals("v", uploaded("e2").getJSONObject("params").getString("k"));
        EventCacheDao cache = new EventCacheDao();
        cache.init(app);
        await(() -> !cached(cache, "\"e1\"") && !cached(cache, "\"e2\""));
    }

    @Test
    public void customEventIsPostedToSls() throws Exception {
        MainActivity.CustomEventWithParams("sls_e", Collections.singletonMap("k", "v"));

        await(() -> slsLog("sls_e") != null);
        JSONObject group = slsLog("sls_e");
        assertEquals("opevent", group.getString("__topic__"));
        assertEquals("eventlake2", group.getString("project"));
        assertEquals("v", group.getJSONArray("__logs__").getJSONObject(0).getString("k"));
    }

    @Test
    public void levelStateMovesOnlyFromStartAndUserRowFollows() throws Exception {
        MainActivity.OnLevelFinish("L2");
        MainActivity.OnLevelStart("L1", "main");
        MainActivity.OnLevelFinish("L1");
        MainActivity.OnLevelFailed("L1");
        MainActivity.OnUserLv(3);
        MainActivity.OnUnlockLevel("L5");

        AnalyticsDatabase database = new AnalyticsDatabase();
        database.open(app);
        await(() -> database.queryUserInfo() != null && "L5".equals(database.queryUserInfo().getUserMaxRound()));
        assertNull(database.queryLevelInfo("L2"));
        assertEquals(1, database.queryLevelInfo("L1").getLevelState());
        assertEquals("main", database.queryLevelInfo("L1").getScene());
        assertEquals(3, database.queryUserInfo().getUserLv());
        await(() -> levelEvents("L1").size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("level_start", "level_finish")), levelEvents("L1"));
        assertTrue(levelEvents("L2").isEmpty());
    }

    private static JSONObject uploaded(String name) {
        for (JSONObject event : DataEndpoints.uploadedEvents()) {
            if (name.equals(event.getString("e"))) {
                return event;
            }
        }
        return null;
    }

    private static Set<String> levelEvents(String levelId) {
        Set<String> events = new HashSet<>();
        for (JSONObject event : DataEndpoints.uploadedEvents()) {
            JSONObject params = event.getJSONObject("params");
            if (params != null && levelId.equals(params.getString("level_id"))) {
                events.add(event.getString("e"));
            }
        }
        return events;
    }

    private static JSONObject slsLog(String name) {
        for (JSONObject group : DataEndpoints.slsLogGroups()) {
            if (name.equals(group.getJSONArray("__logs__").getJSONObject(0).getString("event"))) {
                return group;
            }
        }
        return null;
    }

    private static boolean cached(EventCacheDao cache, String name) {
        List<EventCacheModel> rows = cache.queryByCategory("round_log", 100);
        for (EventCacheModel row : rows) {
            if (row.getEventInfo().contains("\"e\":" + name)) {
                return true;
            }
        }
        return false;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
