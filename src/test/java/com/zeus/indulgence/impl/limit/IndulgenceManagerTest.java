package com.zeus.indulgence.impl.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.storage.SwitchStorage;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.indulgence.impl.limit.dialog.IndulgenceDialog;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.realname.impl.certification.RealNameCertification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Anti-addiction: the minors' pay limits and the play-time limits. */
@RunWith(RobolectricTestRunner.class)
public class IndulgenceManagerTest {

    @Before
    public void certifiedFifteenYearOld() {
        RealNameCertification.setCertified(true);
        RealNameCertification.savePlayerAge(15);
        IndulgenceManager.parseAgeConfig("[{\"age\":\"8-15\",\"everyTime\":50,\"everyMonth\":200},"
                + "{\"age\":\"16-17\",\"everyTime\":100,\"everyMonth\":400}]");
    }

    @After
    public void defaultTimeLimits() {
        IndulgenceManager.dialogShowing = false;
        long now = System.currentTimeMillis();
        for (String key : new String[]{"core_real_name_certification", "core_player_age",
                "Indulgence_Pay_Amount_" + DateUtils.getDateStringOfYearMonth(now),
                "Indulgence_Play_Time_" + DateUtils.getDateStringOfYearMonthDay(now)}) {
            ZeusCache.getInstance().delete(key);
        }
        IndulgenceManager.parseConfig("{\"holiday\":180,\"otherDay\":90,\"exitGame\":true,\"time\":\"22-8\"}");
    }

    @Test
    public void minorOverTheLimitIsRefusedWithTheLimitDialog() throws Exception {
        BackendServer.start();
        MainActivity game = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        SwitchStorage.openAllSwitches();
        List<String> results = new ArrayList<>();
        PayParams params = new PayParams();
        params.setProductId("1001");
        params.setProductName("金币");
        params.setProductDesc("一百金币");
        params.setPrice(60);
        ZeusPlatform.getInstance().pay(game, params, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrderInfo) {
                results.add("success");
            }

            @Override
            public void onPayFailed(int code, String msg) {
                results.add(code + " " + msg);
            }

            @Override
            public void onPayCancel() {
                results.add("cancel");
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[12003 未成年人支付限制.]", results.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IndulgenceDialog && dialog.isShowing());
        TextView content = dialog.findViewById(game.getResources().getIdentifier("zeus_dialog_indulgence_content", "id", game.getPackageName()));
        assertTrue(content.getText().toString(), content.getText().toString().contains("单次充值金额不得超过50元"));
    }

    @Test
    public void theGamesTimeListenerHearsTheRemainingPlayTime() throws Exception {
        List<Long> ticks = new ArrayList<>();
        ZeusPlatform.getInstance().setOnIndulgenceTimeListener(ticks::add);
        // what the application's start does
        IndulgenceManager.startSession();
        Await.until(() -> !ticks.isEmpty());
        // the time left only shrinks as the session goes on
        assertTrue(ticks.get(0) > 0 && ticks.get(0) >= IndulgenceManager.getRemainingPlayTime());
    }

    @Test
    public void minorsPayWithinTheSingleAndMonthlyLimits() {
        SwitchStorage.openAllSwitches();
        assertFalse(IndulgenceManager.checkPayAllowed(60));
        assertTrue(IndulgenceManager.checkPayAllowed(50));
        IndulgenceManager.recordPayAmount(180);
        assertFalse(IndulgenceManager.checkPayAllowed(30));
        assertTrue(IndulgenceManager.checkPayAllowed(20));
        assertEquals(20f, IndulgenceManager.getRemainingPayAmount(), 0.001f);
        RealNameCertification.savePlayerAge(7);
        assertFalse(IndulgenceManager.checkPayAllowed(1));
        RealNameCertification.savePlayerAge(18);
        assertTrue(IndulgenceManager.checkPayAllowed(1000));
        RealNameCertification.setCertified(false);
        assertFalse(IndulgenceManager.checkPayAllowed(1));
    }

    @Test
    public void minorsPlayNeitherAtNightNorPastTheDailyLimit() {
        int hour = DateUtils.getHour();
        IndulgenceManager.parseConfig("{\"holiday\":90,\"otherDay\":90,\"exitGame\":true,\"time\":\""
                + hour + "-" + (hour + 1) % 24 + "\"}");
        assertFalse(IndulgenceManager.checkPlayTime());

        IndulgenceManager.parseConfig("{\"holiday\":90,\"otherDay\":90,\"exitGame\":true,\"time\":\""
                + (hour + 1) % 24 + "-" + (hour + 2) % 24 + "\"}");
        String key = "Indulgence_Play_Time_" + DateUtils.getDateStringOfYearMonthDay(System.currentTimeMillis());
        ZeusCache.getInstance().saveString(key, String.valueOf(89 * 60 * 1000L));
        assertTrue(IndulgenceManager.checkPlayTime());
        ZeusCache.getInstance().saveString(key, String.valueOf(90 * 60 * 1000L));
        assertFalse(IndulgenceManager.checkPlayTime());
        RealNameCertification.savePlayerAge(18);
        assertTrue(IndulgenceManager.checkPlayTime());

        // A player without real-name certification has the one-hour limit.
        RealNameCertification.setCertified(false);
        ZeusCache.getInstance().saveString(key, String.valueOf(30 * 60 * 1000L));
        assertEquals(30 * 60 * 1000L, IndulgenceManager.getRemainingPlayTime());
    }
}
