/*
 * Shows a QR code for an order taken from the intent and waits for QrPayController to report that
 * it was paid. onCreate validates the intent and renders the code, initViews wires the dialogs and
 * starts polling through QueryResultListener, and each exit path goes through
 * QrPayController.finishWithResult with a result and a code. The exit dialog's confirm leaves with
 * -1, -103, its cancel restarts polling, and the success dialog's close leaves with 0, 0;
 * onDestroy stops polling.
 */
package com.prirara.pay.api.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.pay.dialog.ExitDialog;
import com.prirara.pay.dialog.LoadingDialog2;
import com.prirara.pay.dialog.SuccessDialog;
import com.prirara.pay.flow.PayParams2;
import com.prirara.pay.qrcode.QrCodeEncoder;
import com.prirara.pay.qrpay.poll.QrPayController;

public class MagicQRPayActivity extends Activity {
    /**
     * Package-private so the listener classes in this package can read payParams and drive the
     * dialogs directly.
     */
    PayParams2 payParams;
    LoadingDialog2 checkingDialog;
    Button finishButton;
    SuccessDialog resultDialog;
    ExitDialog exitDialog;
    /**
     * Set false by startQueryOrder; while false the back key does nothing.
     */
    boolean canClose = true;

    private Bitmap qrBitmap;

    /**
     * Manual order check: shows the non-cancelable checking dialog, locks the finish button and
     * the back key, and hands the result to QRPayOrderQueryCallback.
     */
    final void startQueryOrder() {
        if (null != checkingDialog && !checkingDialog.isShowing()) {
            checkingDialog.show();
        }
        finishButton.setClickable(false);
        canClose = false;
        QrPayController.queryOrder(payParams.orderId, new QRPayOrderQueryCallback(this));
    }

    private boolean validateIntent(Intent intent) {
        if (null != intent) {
            payParams = intent.getParcelableExtra("extra_qr_pay_params");
            // Each failure ends the page through finishWithResult with -1 and its own code: -100
            // for missing params, -101 for empty QR content, -102 when the bitmap cannot be
            // created.
            if (payParams == null) {
                QrPayController.finishWithResult(
                        MagicQRPayActivity.this, payParams, -1, -100);
                return false;
            }
            final String qrCode = intent.getStringExtra("extra_qr_pay_content");
            if (TextUtils.isEmpty(qrCode)) {
                QrPayController.finishWithResult(
                        MagicQRPayActivity.this, payParams, -1, -101);
                return false;
            }
            // The content is encoded into a 720 by 720 pixel bitmap, black on white, before any
            // layout is set, so an encoding failure ends the page without showing it.
            int qrCodeSize = 720;
            qrBitmap =
                    QrCodeEncoder.createQrBitmap(qrCode, qrCodeSize, qrCodeSize, "UTF-8", "L", "1", Color.BLACK, Color.WHITE);
            if (null == qrBitmap) {
                QrPayController.finishWithResult(
                        MagicQRPayActivity.this, payParams, -1, -102);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On failure finishWithResult has already been called, so no layout is set.
        if (!validateIntent(getIntent())) return;
        setContentView(
                getResources()
                        .getIdentifier("magic_pay_qr_activity_layout", "layout", getPackageName()));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is null if validation failed before initViews ran.
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog.cancel();
        }
        if (null != checkingDialog) {
            checkingDialog.dismiss();
            checkingDialog.cancel();
        }
        if (null != resultDialog) {
            resultDialog.dismiss();
            resultDialog.cancel();
        }
        // Stops the polling task so it no longer reports for this page.
        QrPayController.stopPolling();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back only opens the exit dialog, and only while canClose is true; the superclass is
            // not called for this key.
            if (canClose) {
                if (null != exitDialog) {
                    exitDialog.dismiss();
                    exitDialog.show();
                }
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // New intents are not read; the page keeps the order it was created with.
        super.onNewIntent(intent);
    }

    private void initViews() {
        checkingDialog =
                new LoadingDialog2(
                        this,
                        getResources()
                                .getString(
                                        getResources()
                                                .getIdentifier(
                                                        "magic_pay_qr_result_check", "string", getPackageName())));
        // Not cancelable, so the back key cannot hide it while a manual check runs.
        checkingDialog.setCancelable(false);
        resultDialog = new SuccessDialog(this);
        resultDialog.setCancelable(false);
        resultDialog.setCloseListener(new QRPayCloseListener(this));
        exitDialog =
                new ExitDialog.Builder(this)
                        .setTitle(
                                getResources()
                                        .getString(
                                                getResources()
                                                        .getIdentifier("magic_pay_qr_tips", "string", getPackageName())))
                        .setConfirmText(
                                getResources()
                                        .getString(
                                                getResources()
                                                        .getIdentifier("magic_pay_qr_exit", "string", getPackageName())))
                        .setCancelText(
                                getResources()
                                        .getString(
                                                getResources()
                                                        .getIdentifier("magic_pay_qr_cancel", "string", getPackageName())))
                        .build();
        exitDialog.setConfirmListener(new QRPayCancelListener(this));
        exitDialog.setCancelListener(new QRPayQueryListener(this));
        findViewById(getResources().getIdentifier("magic_pay_qr_back", "id", getPackageName()))
                .setOnClickListener(new QRPayBackClickListener(this));
        ((TextView)
                findViewById(
                        getResources().getIdentifier("magic_pay_qr_product_name", "id", getPackageName())))
                .setText(payParams.productName);
        final String price = String.valueOf(payParams.price / 100f);
        ((TextView)
                findViewById(
                        getResources().getIdentifier("magic_pay_qr_product_price", "id", getPackageName())))
                .setText(price);
        final TextView descView =
                (TextView)
                        findViewById(getResources().getIdentifier("magic_pay_qr_desc", "id", getPackageName()));
        // The description follows the platform; setText receives a string resource id here, and
        // any other platform keeps the layout's own text.
        if ("WECHAT_NATIVE".equals(payParams.platform)) {
            descView.setText(
                    getResources()
                            .getIdentifier("magic_pay_qr_wechat_desc", "string", getPackageName()));
        } else if ("111".equals(payParams.platform)) {
            descView.setText(
                    getResources().getIdentifier("magic_pay_qr_alipay_desc", "string", getPackageName()));
        }
        ((ImageView)
                findViewById(getResources().getIdentifier("magic_pay_qr_code", "id", getPackageName())))
                .setImageBitmap(qrBitmap);

        // Polling starts before finishButton is assigned; QueryResultListener does not touch the
        // button.
        QrPayController.startQueryTask(payParams.orderId, new QueryResultListener());
        finishButton =
                (Button)
                        findViewById(getResources().getIdentifier("magic_pay_qr_finish", "id", getPackageName()));
        finishButton.setOnClickListener(new QRPayFinishClickListener(this));
    }

    /**
     * Polling callback: a success finishes with 0, 0 straight away without showing resultDialog,
     * and failures are ignored, leaving the page waiting.
     */
    class QueryResultListener implements QrPayController.QueryCallback {
        @Override
        public void onSuccess(String payId) {
            QrPayController.finishWithResult(
                    MagicQRPayActivity.this, payParams, 0, 0);
        }

        @Override
        public void onFailed(int code, String msg) {}
    }
}
