package com.zeus.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.api.activity.MagicQRPayActivity;
import com.prirara.pay.flow.PayParams2;
import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.BackendServer;
import com.zeus.backend.PayEndpoints;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A purchase from ZeusPlatform.pay through the chaos pay service, the pay page and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final List<String> results = new CopyOnWriteArrayList<>();
    private Activity game;

    private final OnPayListener payListener = new OnPayListener() {
        @Override
        public void onPaySuccess(PayOrderInfo payOrderInfo) {
            results.add("success " + payOrderInfo);
        }

        @Override
        public void onPayFailed(int code, String msg) {
            results.add("failed " + code + " " + msg);
        }

        @Override
        public void onPayCancel() {
            results.add("cancel");
        }
    };

    @Before
    public void startGame() throws Exception {
        BackendServer.start();
        game = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    @Test
    public void alipayEndsUnpaid() {
        ActivityController<MagicPayActivity> page = openPayPage();
        click(page.get(), "magic_pay_item_alipay");
        click(page.get(), "magic_pay_now");
        waitFor(() -> !results.isEmpty());
        assertEquals("[cancel]", results.toString());
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void qrEndsUnpaidAndQueryListsTheOrderOncePaid() {
        ActivityController<MagicPayActivity> page = openPayPage();
        click(page.get(), "magic_pay_item_wechat_qr");
        click(page.get(), "magic_pay_now");
        Intent qrIntent = waitForStart(page.get(), MagicQRPayActivity.class);
        ActivityController<MagicQRPayActivity> qr = Robolectric.buildActivity(MagicQRPayActivity.class, qrIntent).setup();
        ImageView code = qr.get().findViewById(id(qr.get(), "magic_pay_qr_code"));
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());

        // the QR page covers the pay page; the player gives up, and the pay page checks the order
        page.pause().stop();
        click(qr.get(), "magic_pay_qr_back");
        ShadowDialog.getLatestDialog().findViewById(id(qr.get(), "magic_pay_exit_confirm")).performClick();
        shadowOf(page.get()).receiveResult(qrIntent, shadowOf(qr.get()).getResultCode(), shadowOf(qr.get()).getResultIntent());
        qr.pause().stop().destroy();
        waitFor(() -> !results.isEmpty());
        assertTrue(results.toString(), results.get(0).startsWith("failed 12003") && results.get(0).contains("unpaid"));

        // paid by the test only: the query then lists the order
        String orderId = ((PayParams2) qrIntent.getParcelableExtra("extra_qr_pay_params")).orderId;
        PayEndpoints.ORDERS.get(orderId).paid = true;
        ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQueryFailed(int code, String msg) {
                results.add("query failed " + code + " " + msg);
            }

            @Override
            public void onQuerySuccess(List<PayOrderInfo> orders) {
                results.add("query " + orders);
            }
        });
        waitFor(() -> results.size() > 1);
        assertTrue(results.get(1), results.get(1).startsWith("query [") && results.get(1).contains(orderId));
    }

    private ActivityController<MagicPayActivity> openPayPage() {
        PayParams params = new PayParams();
        params.setProductId("1001");
        params.setProductName("金币");
        params.setProductDesc("一百金币");
        params.setPrice(6);
        ZeusPlatform.getInstance().pay(game, params, payListener);
        Intent intent = waitForStart(game, MagicPayActivity.class);
        return Robolectric.buildActivity(MagicPayActivity.class, intent).setup();
    }

    /** The next activity that activity starts of the given class (others, such as the privacy dialog, are passed over). */
    private Intent waitForStart(Activity activity, Class<?> started) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started.getName().equals(intent[0].getComponent().getClassName()));
        return intent[0];
    }

    private static void click(Activity activity, String id) {
        activity.findViewById(id(activity, id)).performClick();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Runs the main looper (its clock too, for the retries) until the condition holds; the backend answers on its own threads. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        CountDownLatch never = new CountDownLatch(1);
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 1200 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                never.await(50, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            done = condition.getAsBoolean();
        }
        assertTrue("timed out", done);
    }
}
