package com.prirara.pay.qrpay.poll;

import static org.junit.Assert.assertEquals;

import com.prirara.pay.flow.PayResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** When the QR pay's order polls stop: on payment, or when their tries run out. */
@RunWith(RobolectricTestRunner.class)
public class QrPayControllerTest {

    private final List<String> results = new ArrayList<>();

    private final QrPayController.QueryCallback callback = new QrPayController.QueryCallback() {
        @Override
        public void onSuccess(String data) {
            results.add("paid " + data);
        }

        @Override
        public void onFailed(int code, String message) {
            results.add("failed " + code);
        }
    };

    @Test
    public void timedPollStopsWhenPaidOrOutOfTries() {
        QrPayController.QueryTask task = new QrPayController.QueryTask("o1", 2, callback);
        new QueryTaskCallback(task).onFailed(-10001, "unpaid");
        assertEquals("[]", results.toString());
        new QueryTaskCallback(task).onSuccess("paid");
        task.remaining = 0;
        new QueryTaskCallback(task).onFailed(-10001, "unpaid");
        new QrPayController.QueryTask("o1", 0, callback).run();
        assertEquals("[paid paid, failed -10001, failed -111]", results.toString());
    }

    @Test
    public void resultCheckGivesUpAfterThreeTries() {
        QrPayController.payListener = new PayResultListener() {
            @Override
            public void onSuccess(String content) {
                results.add("paid " + content);
            }

            @Override
            public void onFailed(int code, String msg) {
                results.add("failed " + code);
            }

            @Override
            public void onCancel() {
            }
        };
        QrPayController.retryCount = 2;
        new OrderPollCallback("o1").onFailed(-10001, "unpaid");
        assertEquals("[]", results.toString());
        QrPayController.retryCount = 3;
        new OrderPollCallback("o1").onFailed(-10001, "unpaid");
        new OrderPollCallback("o1").onSuccess("paid");
        assertEquals("[failed -10001, paid o1]", results.toString());
        QrPayController.payListener = null;
    }
}
