package com.zeus.cdkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.impl.redeem.ui.RedeemDialog;
import com.zeus.core.api.ZeusPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CdKeyTest {

    private Activity activity;
    private final List<Object> results = new ArrayList<>();

    private final OnUseCdKeyListener listener = new OnUseCdKeyListener() {
        @Override
        public void onFailed(int code, String msg) {
            results.add(code);
        }

        @Override
        public void onSuccess(String productId) {
            results.add(productId);
        }
    };

    @Before
    public void setUp() throws Exception {
        System.setProperty("backend.cdkeys", "GIFT2024ABCDE=coins_100,VIP01=vip_month,ALLKEY123456=open_all");
        BackendServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Object use(String key) throws Exception {
        ZeusPlatform.getInstance().useCdKey(key, "extra", listener);
        Await.until(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void knownKeyGivesItsProductUnknownKeyFails() throws Exception {
        assertEquals("coins_100", use("GIFT2024ABCDE"));
        assertEquals(1104, use("NOSUCHKEY0000"));
        // the stand-in never hands out the "open all" product
        assertEquals(1104, use("ALLKEY123456"));
    }

    @Test
    public void keyOfFiveOrAtLeastTwelveCharactersOnly() throws Exception {
        for (String key : new String[]{"", "ABCD", "ABCDEF", "ABCDEFGHIJK"}) {
            ZeusPlatform.getInstance().useCdKey(key, listener);
            assertEquals(key, 1104, results.remove(0));
        }
        assertEquals("vip_month", use("VIP01"));
    }

    @Test
    public void keyCenterRedeemsTheTypedKey() throws Exception {
        ZeusPlatform.getInstance().showCdKeyCenter(activity, listener);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof RedeemDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedeemDialog && dialog.isShowing());

        ((EditText) dialog.findViewById(id("zeus_dialog_cd_key_input"))).setText("GIFT2024ABCDE");
        dialog.findViewById(id("zeus_dialog_cd_key_commit")).performClick();
        Await.until(() -> !results.isEmpty());
        assertEquals("coins_100", results.get(0));
        assertFalse(dialog.isShowing());
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
