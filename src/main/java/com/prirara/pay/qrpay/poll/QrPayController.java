/*
 * Coordinates QR payment: it launches the QR activity, follows the host activity's lifecycle, and
 * after the QR activity returns shows a checking dialog and asks PayService whether the order was
 * paid. All state is static and shared with the helper tasks and callbacks in this package, so a
 * new flow overwrites the state of a running one. startQrPay must come first; onPause or onStop
 * then arm pendingCheck, and handleActivityResult acts only when that flag is set. Timer-based
 * polling through queryOrder or startQueryTask uses one shared Timer that each new schedule
 * replaces.
 */
package com.prirara.pay.qrpay.poll;

import android.app.Activity;
import android.content.Intent;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.util.Logger;
import com.prirara.pay.callback.ResultCallback;
import com.prirara.pay.dialog.LoadingDialog2;
import com.prirara.pay.flow.PayParams2;
import com.prirara.pay.flow.PayResultListener;
import com.prirara.pay.request.PayService;
import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.api.activity.MagicQRPayActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * QR码支付控制类（辅助类）
 */
public class QrPayController {

    static PayResultListener payListener;
    private static Timer timer;
    private static TimerTask timerTask;
    /**
     * pause flag, <B>true</B> present be suspended
     */
    static boolean pendingCheck;
    /**
     * Set once the QR activity has been launched; only then do onPause and onStop arm
     * pendingCheck.
     */
    private static boolean launched;
    /**
     * Order id of the launched payment, polled when the activity result carries no intent.
     */
    private static String savedContent;
    private static final String logTag = "com.prirara.pay.a.c.c.o";
    /**
     * Shared with DismissSuccessTask and DismissFailTask, which close it and set it back to null.
     */
    static LoadingDialog2 loadingDialog;
    /**
     * Number of order checks made in the current dialog round; pollQuery increments it before each
     * check.
     */
    static int retryCount;

    private static Intent buildResultIntent(int resultCode, String resultMsg, PayParams2
            payParams) {
        Intent intent = new Intent();
        intent.putExtra("QR_PAY_RESULT_CODE", resultCode);
        intent.putExtra("QR_PAY_RESULT_MSG", resultMsg);
        intent.putExtra("extra_qr_pay_params", payParams);
        return intent;
    }

    public static void finishWithResult(Activity act, PayParams2 payParams, int resultCode, int
            resultMsg) {
        if (act != null) {
            Intent intent = buildResultIntent(resultMsg, "", payParams);
            act.setResult(resultCode, intent);
            act.finish();
        }
    }

    /**
     * 启动二维码支付
     */
    public static void startQrPay(Activity activity,
                                  final PayParams2 payParams,
                                  String content,
                                  final PayResultListener payListener) {
        QrPayController.payListener = payListener;
        // Cleared so that a pause or stop arriving before the launch task runs does not arm
        // pendingCheck.
        launched = false;
        AppInfo.runOnMainThread(new StartQrActivityTask(activity, payParams, content, payListener));
    }

    private static void showCheckingDialog(Activity activity, String orderId) {
        // An existing dialog is reused; its message is looked up by resource name in the host
        // package.
        if (loadingDialog == null) {
            String msg = activity.getResources().getString(activity.getResources()
                    .getIdentifier("magic_pay_result_check", "string", activity.getPackageName()));
            loadingDialog = new LoadingDialog2(activity, msg);
        }
        // Not cancelable, so only the dismiss tasks or onActivityDestroy close it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Reset so OrderPollCallback counts attempts from one: pollQuery makes it 1 before the
        // first check.
        retryCount = 0;
        pollQuery(orderId);
    }

    public static void onActivityDestroy(MagicPayActivity activity) {
        Logger.log(logTag, "[onDestroy] ");
        payListener = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public static void handleActivityResult(MagicPayActivity activity,
                                            int requestCode,
                                            final int resultCode,
                                            Intent data) {
        Logger.log(logTag, "[onActivityResult] " + "requestCode=" + requestCode + ",resultCode=" +
                resultCode + ",intent" + "=" + data);
        // Only results of the QR activity request are handled, and only after the host was paused
        // or stopped while that activity was shown.
        if (pendingCheck &&
                10002 == requestCode) {
            if (data != null) {
                PayParams2 payParams = data.getParcelableExtra("extra_qr_pay_params");
                String orderId = payParams.orderId;
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        int resultCode2 = data.getIntExtra("QR_PAY_RESULT_CODE", -1);
                        String msg = data.getStringExtra("QR_PAY_RESULT_MSG");
                        // These three codes from the QR activity are final failures: they are
                        // reported at once and no order check is made.
                        if (resultCode2 == -100 || resultCode2 == -101 || resultCode2 == -102) {
                            if (payListener != null) {
                                payListener.onFailed(resultCode2, msg);
                            }
                            return;
                        }
                        break;
                    // A cancelled QR screen falls through to the order check, the same as
                    // RESULT_OK.
                    case Activity.RESULT_CANCELED:
                        break;
                    // Any other result code is reported as -2 without checking the order.
                    default:
                        if (payListener != null) {
                            payListener.onFailed(-2, "[pay result unknown] ");
                        }
                        return;
                }

                showCheckingDialog(activity, orderId);
            } else {
                showCheckingDialog(activity, savedContent);
            }
        }
    }

    /**
     * Each call counts one attempt; OrderPollCallback reads retryCount to decide whether to retry.
     */
    static void pollQuery(String orderId) {
        retryCount++;
        PayService.checkPay(orderId, new OrderPollCallback(orderId));
    }

    public static void queryOrder(String outOrderId, QueryCallback callback) {
        // Three checks, the first at once and then one every 2 seconds; WrapperCallback hands both
        // outcomes to the main thread.
        scheduleQuery(outOrderId, 3, 0L, 2000L, new WrapperCallback(callback));
    }

    public static void onActivityPause(MagicPayActivity activity) {
        Logger.log(logTag, "[onPause] ");
        if (launched) {
            pendingCheck = true;
        }
    }

    public static void startQueryTask(String orderId, QueryCallback cb) {
        Logger.log(logTag, "[start new task] ");
        // First of three rounds: five checks, the first after 3 s and then one every 5 s. On
        // failure, RetryingCallback reschedules five checks every 10 s, then RetryOnFailCallback
        // five every 30 s. Only after that does ForwardCallback report failure.
        scheduleQuery(orderId, 5, 3000L, 5000L, new RetryingCallback(cb, orderId));
    }

    static void scheduleQuery(String orderId, int maxRetries, long initialDelay,
                              long interval, QueryCallback cb) {
        // cancelPolling nulls both fields, so the checks below create a new Timer and QueryTask
        // and any earlier schedule is dropped.
        cancelPolling();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new QueryTask(orderId, maxRetries, cb);
        }
        // A java.util.Timer runs the task on its own background thread, not the main thread.
        timer.schedule(timerTask, initialDelay, interval);
    }

    public static void onActivityResume(MagicPayActivity activity) {
        Logger.log(logTag, "[onResume] ");
    }

    public static void onActivityStop(MagicPayActivity activity) {
        Logger.log(logTag, "[onStop] ");
        if (launched) {
            pendingCheck = true;
        }
    }

    public static void stopPolling() {
        cancelPolling();
    }

    /**
     * Shared stop, used by QueryTask and QueryTaskCallback when a round ends and before each new
     * schedule.
     */
    static void cancelPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public interface QueryCallback extends ResultCallback<String> {
    }

    /**
     * One polling round: each timer tick uses up one of the remaining checks; a tick that finds
     * none left stops the timer and reports -111.
     */
    static class QueryTask extends TimerTask {

        private String key;
        int remaining;
        QueryCallback callback;

        QueryTask(String k, int n, QueryCallback cb) {
            this.key = k;
            remaining = n;
            callback = cb;
        }

        @Override
        public void run() {
            if (remaining <= 0) {
                cancelPolling();
                if (callback != null) {
                    callback.onFailed(-111, "[check qr code pay " +
                            "failed] ");
                }
                return;
            }
            // Decremented before the check, so with remaining 3 the third check leaves 0, and
            // QueryTaskCallback then reports that check's failure.
            --remaining;
            PayService.checkPay(key, new QueryTaskCallback(this));
        }
    }

    private static class StartQrActivityTask implements Runnable {
        Activity activity;
        PayParams2 params;
        String content;
        PayResultListener listener;

        StartQrActivityTask(Activity a, PayParams2 p, String c, PayResultListener l) {
            activity = a;
            params = p;
            content = c;
            listener = l;
        }

        @Override
        public void run() {
            launched = true;
            pendingCheck = false;
            savedContent = params.orderId;
            Intent intent = new Intent(activity, MagicQRPayActivity.class);
            intent.putExtra("extra_qr_pay_params", params);
            intent.putExtra("extra_qr_pay_content", content);
            activity.startActivityForResult(intent, 10002);
        }
    }
}
