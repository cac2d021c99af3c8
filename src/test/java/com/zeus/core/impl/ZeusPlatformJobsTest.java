package com.zeus.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;

import com.welsatec.ads_api.MainActivity;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.service.control.ServiceController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZeusPlatformJobsTest {

    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void exitGameSendsTheExitEventAndReleasesTheSdk() {
        List<Integer> events = new ArrayList<>();
        ZeusEventManager.getInstance().setOnZeusEventListener((code, data) -> events.add(code));
        assertNotNull(ServiceController.getInstance().getService("user_service"));

        // the clock is not advanced: the process exit that release schedules 800 ms later does not run
        MainActivity.ExitGame();

        assertTrue(events.contains(1));
        assertNull(ServiceController.getInstance().getService("user_service"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showUserCenterOpensNothing() {
        MainActivity.ShowUserCenter();

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permissionAddedAtStartIsRequested() {
        ZeusSDK.getInstance().requestPermission(ZeusPlatform.getInstance().getActivity());

        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void contactsOpenTheirApps() {
        ZeusPlatform.getInstance().callPhone("10086");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(ZeusPlatform.getInstance().skipQQChat("12345"));
        assertEquals("mqqwpa", shadowOf(app).getNextStartedActivity().getData().getScheme());

        assertTrue(ZeusPlatform.getInstance().joinQQGroup("k1"));
        assertEquals("mqqopensdkapi", shadowOf(app).getNextStartedActivity().getData().getScheme());

        ZeusPlatform.getInstance().skipWeiChat("game_account");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("game_account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
