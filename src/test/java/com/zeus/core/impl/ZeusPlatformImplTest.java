package com.zeus.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsatec.ads_api.MainActivity;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZeusPlatformImplTest {

    @Test
    public void startRunsPlatformInitFromMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(ZeusPlatform.getInstance().isInit());
        assertSame(activity, ZeusPlatform.getInstance().getActivity());
        // the Application named in the manifest ran ZeusApplicationProxy, which loaded zeus_base_default_params
        assertEquals("official", MainActivity.GetChannelName());
    }

    @Test
    public void lifecycleReachesRegisteredListener() {
        final List<String> calls = new ArrayList<>();
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onCreate(Activity activity) {
                calls.add("create");
            }

            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onPause() {
                calls.add("pause");
            }

            @Override
            public void onDestroy() {
                calls.add("destroy");
            }
        });

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.create().start().resume().pause().stop().destroy();

        assertEquals(List.of("create", "resume", "pause", "destroy"), calls);
    }
}
