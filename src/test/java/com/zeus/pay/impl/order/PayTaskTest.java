package com.zeus.pay.impl.order;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.IPayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** PayTask's checks of the game's pay params and its yuan-to-fen conversion. */
@RunWith(RobolectricTestRunner.class)
public class PayTaskTest {

    private final List<String> results = new ArrayList<>();
    private PayManager manager;
    private IPayService original;

    private final OnPayListener listener = new OnPayListener() {
        @Override
        public void onPaySuccess(PayOrderInfo payOrderInfo) {
        }

        @Override
        public void onPayFailed(int code, String msg) {
            results.add(code + " " + msg);
        }

        @Override
        public void onPayCancel() {
        }
    };

    @Before
    public void setUp() {
        manager = PayManager.getInstance();
        original = manager.payService;
        manager.payService = new IPayService() {
            @Override
            public void pay(PayParams payParams, OnPayListener listener) {
                results.add("pay " + payParams.getPrice() + " " + payParams.getUnit());
            }

            @Override
            public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
            }

            @Override
            public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
            }

            @Override
            public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean status) {
            }

            @Override
            public void init(Context context) {
            }

            @Override
            public void destroy() {
            }
        };
    }

    @After
    public void tearDown() {
        manager.payService = original;
    }

    @Test
    public void priceInYuanOrWithoutUnitBecomesFen() {
        new PayTask(manager, params("1001", "金币", 6, null), listener).run();
        new PayTask(manager, params("1001", "金币", 6, PayParams.UNIT.RMB_YUAN), listener).run();
        new PayTask(manager, params("1001", "金币", 600, PayParams.UNIT.RMB_FEN), listener).run();
        assertEquals("[pay 600 RMB_FEN, pay 600 RMB_FEN, pay 600 RMB_FEN]", results.toString());
    }

    @Test
    public void invalidParamsAreRefusedBeforeThePayService() {
        new PayTask(manager, null, listener).run();
        new PayTask(manager, params("10a1", "金币", 6, null), listener).run();
        new PayTask(manager, params("1001", "金 币", 6, null), listener).run();
        new PayTask(manager, params("1001", "金币", 0, null), listener).run();
        PayParams longOrderId = params("1001", "金币", 6, null);
        longOrderId.setOrderId("o123456789012345678901234567890");
        new PayTask(manager, longOrderId, listener).run();
        PayParams badOrderId = params("1001", "金币", 6, null);
        badOrderId.setOrderId("o-1");
        new PayTask(manager, badOrderId, listener).run();
        assertEquals("[12004 payParams is null., 12004 支付参数错误，productId非纯数字., 12004 支付参数错误，productName包含特殊字符., "
                + "12004 支付参数错误，price必须大于0., 12004 支付参数错误，orderId长度不能超过30个字符., "
                + "12004 支付参数错误，orderId只可以包含数字、字母和下划线.]", results.toString());
    }

    private static PayParams params(String productId, String productName, int price, PayParams.UNIT unit) {
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setProductName(productName);
        params.setProductDesc("一百金币");
        params.setPrice(price);
        params.setUnit(unit);
        return params;
    }
}
