package com.zeus.cash.impl.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.Await;
import com.zeus.backend.BackendServer;
import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.OnCashOutStateListener;
import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.OnQueryCashOutOrderListener;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.api.entity.CashOutOrderInfo;
import com.zeus.cash.impl.cashapply.CashApplyDialog;
import com.zeus.cash.impl.cashout.ui.main.dialog.CashOutDialog;
import com.zeus.cash.impl.order.OrderIdGenerator;
import com.zeus.cash.impl.ui.apply.ApplyInfoDialog;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.core.impl.utils.DeviceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashOutTest {

    private Activity activity;
    private final List<Object> results = new ArrayList<>();

    private final OnCashOutListener cashOutListener = new OnCashOutListener() {
        @Override
        public void onFailed(int code, String msg, CashOutInfo info) {
            results.add(code);
        }

        @Override
        public void onSuccess(CashOutInfo info) {
            results.add(info);
        }
    };

    private final OnQueryCashOutHistoryListener historyListener = new OnQueryCashOutHistoryListener() {
        @Override
        public void onFailed(int code, String message) {
            results.add(code);
        }

        @Override
        public void onSuccess(List<CashOutOrderInfo> orderList) {
            results.add(orderList);
        }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CashOutItemInfo item(int cash, boolean enabled) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(cash);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.setDataPosition(0);
        return CashOutItemInfo.CREATOR.createFromParcel(parcel);
    }

    private static CashOutInfo info(int cash) {
        CashOutInfo info = new CashOutInfo();
        info.setOrderId(OrderIdGenerator.generate());
        info.setRealName("张三");
        info.setAccount("zhangsan@example.com");
        info.setCash(cash);
        info.setReason("test");
        return info;
    }

    private Object next() throws Exception {
        Await.until(() -> !results.isEmpty());
        return results.remove(0);
    }

    private Dialog click(Dialog dialog, String id) throws Exception {
        dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cashOutUiSubmitShowsInHistoryAndOrderQuery() throws Exception {
        final String[] succeeded = new String[1];
        ZeusPlatform.getInstance().addOnCashOutStateListener(new OnCashOutStateListener() {
            @Override
            public void onCashOutRequestStart(CashOutItemInfo item, String orderId) {
            }

            @Override
            public void onCashOutSuccess(CashOutItemInfo item, String orderId) {
                succeeded[0] = orderId;
            }

            @Override
            public void onCashOutFailed(int code, String msg, CashOutItemInfo item, String orderId) {
            }
        });
        ArrayList<CashOutItemInfo> items = new ArrayList<>();
        items.add(item(50, true));
        items.add(item(30, true));
        ZeusPlatform.getInstance().showCashOutUI(activity, 100, items);
        Dialog main = ShadowDialog.getLatestDialog();
        assertTrue(main instanceof CashOutDialog && main.isShowing());

        Dialog apply = click(main, "zeus_dialog_cash_main_apply");
        assertTrue(apply instanceof CashApplyDialog);
        Dialog applyInfo = click(apply, "zeus_dialog_cash_apply_btn");
        assertTrue(applyInfo instanceof ApplyInfoDialog);
        ((EditText) applyInfo.findViewById(id("zeus_dialog_cash_apply_info_name"))).setText("张三");
        ((EditText) applyInfo.findViewById(id("zeus_dialog_cash_apply_info_account"))).setText("zhangsan@example.com");
        click(applyInfo, "zeus_dialog_cash_apply_info_btn");
        Await.until(() -> succeeded[0] != null);
        assertNotNull(succeeded[0]);
        assertFalse(main.isShowing());

        // the smallest enabled item (30 fen) was taken; the order shows in the history and the order query
        CashOutManager.cashOutHistory = null;
        ZeusPlatform.getInstance().queryCashOutHistoryList(historyListener);
        assertTrue(String.valueOf(next()).contains("orderId='" + succeeded[0] + "', cash=30"));
        ZeusPlatform.getInstance().queryCashOutOrderResult(succeeded[0], new OnQueryCashOutOrderListener() {
            @Override
            public void onFailed(int code, String msg, String orderId) {
                results.add(code);
            }

            @Override
            public void onSuccess(CashOutOrderInfo info) {
                results.add(info);
            }
        });
        assertTrue(String.valueOf(next()).contains("orderId='" + succeeded[0] + "', cash=30"));

        // a second cash-out within 10 s is refused
        ZeusPlatform.getInstance().cashOut(info(30), cashOutListener);
        assertEquals(13004, next());
    }

    @Test
    public void cashOutUiWithoutActivityOpensThroughTheDialogActivity() throws Exception {
        ArrayList<CashOutItemInfo> items = new ArrayList<>(Collections.singletonList(item(30, true)));
        ZeusPlatform.getInstance().showCashOutUI(100, items);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(106, intent.getIntExtra("DIALOG_TYPE", 0));
        Activity host = Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
        Dialog main = ShadowDialog.getLatestDialog();
        assertTrue(main instanceof CashOutDialog && main.isShowing());
        click(main, "zeus_dialog_cash_main_back");
        assertTrue(host.isFinishing());
    }

    @Test
    public void cashOutBelowTenFenIsRefused() throws Exception {
        ZeusPlatform.getInstance().cashOut(info(9), cashOutListener);
        assertEquals(13003, results.remove(0));
    }

    @Test
    public void taskChecksTheDateAndFiveCashOutsADay() throws Exception {
        CashOutManager.saveCashOutTimes(4);
        List<Object> outcomes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CashOutInfo info = info(20);
            JSONObject body = new JSONObject().put("payeeAccount", info.getAccount()).put("payeeName", info.getRealName())
                    .put("amount", info.getCash()).put("cpBizNo", info.getOrderId())
                    .put("appKey", ZeusSDK.getInstance().getAppKey()).put("androidId", DeviceUtils.getAndroidId(activity));
            new CashOutTask(cashOutListener, info, body.toString()).run();
            outcomes.add(next());
        }
        // the device date matches the standard time: the fifth goes through, the sixth is refused
        assertTrue(outcomes.get(0) instanceof CashOutInfo);
        assertEquals(13005, outcomes.get(1));
        assertEquals(5, CashOutManager.getCashOutTimes());
    }

    @Test
    public void historyComesFromTheCacheOnceFetched() throws Exception {
        List<CashOutOrderInfo> cached = Collections.singletonList(new CashOutOrderInfo());
        CashOutManager.cashOutHistory = cached;
        ZeusPlatform.getInstance().queryCashOutHistoryList(historyListener);
        assertSame(cached, next());

        List<CashOutOrderInfo> empty = new ArrayList<>();
        CashOutManager.cashOutHistory = empty;
        ZeusPlatform.getInstance().queryCashOutHistoryList(historyListener);
        assertNotSame(empty, next());
        CashOutManager.cashOutHistory = null;
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
