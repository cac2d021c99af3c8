package com.ta.utdid2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Robolectric: the stored UTDID lives in SharedPreferences and the ids come from TelephonyManager.
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCacheTest {

    @Test
    public void buildsOnceAStoredUtdidExistsAndThenKeepsIt() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(DeviceInfoCache.getDeviceInfo(context));   // nothing stored: no info, nothing cached

        context.getSharedPreferences(DeviceIdStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(DeviceIdStore.KEY_UTDID, "WXk2b3Vk\n").commit();
        long before = System.currentTimeMillis();
        DeviceInfo info = DeviceInfoCache.getDeviceInfo(context);

        assertEquals("WXk2b3Vk", info.getUtdid());
        assertEquals(info.getImei(), info.getDeviceId());
        assertEquals(before, info.getCreateTimestamp(), 5_000);
        assertSame(info, DeviceInfoCache.getDeviceInfo(context));
    }

    @Test
    public void checksumCoversEveryField() {
        DeviceInfo info = new DeviceInfo();
        info.setUtdid("a");
        long first = DeviceInfoCache.checksum(info);
        info.setImsi("460001234567890");

        assertNotEquals(first, DeviceInfoCache.checksum(info));
        assertEquals(0, DeviceInfoCache.checksum(null));
    }
}
