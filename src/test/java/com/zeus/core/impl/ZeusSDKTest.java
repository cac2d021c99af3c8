package com.zeus.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zeus.core.impl.params.ZeusConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ZeusSDKTest {

    @Test
    public void decryptionDecodesTypeAAndLeavesHiddenTypesUndecoded() {
        String json = "{\"key\":\"开关\"}";
        String encoded = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));

        assertEquals(json, ZeusSDK.getInstance().decryption(encoded, KeyType.TYPE_A));
        assertNull(ZeusSDK.getInstance().decryption("not base64 ~~", KeyType.TYPE_A));
        assertNull(ZeusSDK.getInstance().decryption(encoded, KeyType.TYPE_B));
        assertNull(ZeusSDK.getInstance().decryption("E4407FE159B40D558B96BDB0C7283EE0", KeyType.TYPE_C));
    }

    @Test
    public void defaultParamsAssetReplacesTheDefaults() {
        // Values that ZeusConfig2 caches on first read (channel name, host) are checked from the start once the
        // Application runs ZeusApplicationProxy; these are read afresh after init.
        ZeusConfig2.init(RuntimeEnvironment.getApplication());

        assertFalse(ZeusSDK.getInstance().isNeedPackage());
        assertEquals(10001, ZeusSDK.getInstance().getChannelId());
        assertEquals(1001, ZeusSDK.getInstance().getAppId());
        assertFalse(ZeusSDK.getInstance().isTestEnv());
    }
}
