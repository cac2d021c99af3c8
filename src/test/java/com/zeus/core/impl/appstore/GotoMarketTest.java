package com.zeus.core.impl.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welsatec.ads_api.MainActivity;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GotoMarketTest {

    private Application app;
    private ActivityController<MainActivity> main;
    private final List<String> rewards = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // what ZeusApplicationProxy.init2 does first
        ZeusSDK.getInstance().init(app);
        ZeusCache.getInstance().init(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Intent nextStarted(String action) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void gotoMarketSendsItsEventAndOpensTheStore() {
        List<Integer> events = new ArrayList<>();
        ZeusEventManager.getInstance().setOnZeusEventListener((code, data) -> events.add(code));

        MainActivity.GotoMarket();

        assertTrue(events.contains(7));
        Intent intent = nextStarted(Intent.ACTION_VIEW);
        assertEquals("market", intent.getData().getScheme());
    }

    @Test
    public void leavingForTheStoreAndComingBackRewards() {
        ZeusPlatform.getInstance().gotoMarket(rewards::add);
        main.pause();
        idle(6);
        main.resume();
        idle(1);

        assertEquals(1, rewards.size());
        assertEquals(null, rewards.get(0));
    }

    @Test
    public void comingBackBeforeTheCheckGivesNoReward() {
        ZeusPlatform.getInstance().gotoMarket(rewards::add);
        main.pause();
        idle(2);
        main.resume();
        idle(6);

        assertTrue(rewards.isEmpty());
    }
}
