/*
 * Checkout screen that lists the payment platforms passed in its intent, lets the user pick one,
 * and starts the matching MagicPay flow. onCreate validates the intent, then initViews builds the
 * list, restores a default selection and may start payment at once; the small listener classes
 * write selectedPlatform and call refreshPlatformSelection or startPay. startPay clears canClose
 * and disables the pay button until PayResultHandler or onActivityResult restores them. Every
 * lifecycle callback and activity result is forwarded to both ActivityLifecycleHelper and
 * QrPayController.
 */
package com.prirara.pay.api.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.pay.util.Logger;
import com.prirara.pay.util.NetworkUtil;
import com.prirara.pay.util.PreferenceUtil;
import com.prirara.pay.dialog.ExitDialog;
import com.prirara.pay.flow.MagicPay;
import com.prirara.pay.flow.PayParams2;
import com.prirara.pay.flow.PayResultListener;
import com.prirara.pay.core.flow.lifecycle.ActivityLifecycleHelper;
import com.prirara.pay.qrpay.poll.QrPayController;

import java.util.ArrayList;

/**
 * 充值页面！
 */
public class MagicPayActivity extends Activity {

    static final String TAG = MagicPayActivity.class.getName();

    /**
     * Exit confirmation; confirming it reports a cancel and finishes the page through
     * PayDialogCancelListener. Created in initViews, so it stays null if validation failed.
     */
    ExitDialog confirmDialog;

    /**
     * Disabled by startPay while a payment is running and re-enabled by PayResultHandler or when
     * WeChat is missing; canClose follows the same pattern and gates the back key.
     */
    Button payButton;
    /** 用于判读是否可以关闭 */
    boolean canClose = true;
    /** 当前选择的平台 */
    String selectedPlatform;
    /** 参数 */
    private PayParams2 payParams;

    /** 渠道，微信，支付宝 */
    private ArrayList<String> platforms;

    /**
     * Radio marks for the four items; refreshPlatformSelection gives exactly one of them the
     * checked drawable when the selection is a known platform value.
     */
    private ImageView wechatRadio;
    private ImageView alipayRadio;
    private ImageView wechatQrRadio;
    private ImageView alipayQrRadio;
    /**
     * One shared handler for every MagicPay flow started by startPay; it reports the outcome and
     * finishes this activity.
     */
    private PayResultListener payCallback = new PayResultHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(
                TAG, "[onActivityResult] requestCode=" + requestCode + ",resultCode=" + resultCode + ",intent=" + data);
        // Results from activities started during payment go to both helpers, then canClose is
        // reset so the back key opens the exit dialog again.
        ActivityLifecycleHelper.handleActivityResult(this, requestCode, resultCode, data);
        QrPayController.handleActivityResult(this, requestCode, resultCode, data);
        canClose = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On invalid input validateIntent has already reported the failure and called finish, so
        // no layout is set.
        if (!validateIntent(getIntent())) return;
        // Layout, view and drawable ids are looked up by name at runtime through getIdentifier, so
        // the host app's resources must define every name used here; a name that is not found
        // yields id 0.
        setContentView(
                getResources()
                        .getIdentifier("magic_pay_activity_layout", "layout", getPackageName()));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when validation failed before initViews ran.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog.cancel();
        }
        ActivityLifecycleHelper.onActivityDestroy(this);
        QrPayController.onActivityDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While canClose is false, a payment is running and the back key is ignored; otherwise
            // it only opens the exit dialog.
            if (canClose) {
                if (null != confirmDialog) {
                    confirmDialog.dismiss();
                    confirmDialog.show();
                }
            }
            // The superclass is not called for the back key, so the default back behaviour does
            // not run; leaving goes through the exit dialog.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // New intents are not read; payParams and platforms keep the values from the creating
        // intent.
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, resume and stop all reach ActivityLifecycleHelper first, then QrPayController.
        ActivityLifecycleHelper.onActivityPause(this);
        QrPayController.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifecycleHelper.onActivityResume(this);
        QrPayController.onActivityResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onActivityStop(this);
        QrPayController.onActivityStop(this);
    }

    /**
     * Reads the pay params and platform list. Missing params fail with -10102 and a missing or
     * empty list with -10101, each reported through MagicPay.sendPayFailed before finish; params
     * are checked first, so when both are missing the code is -10102.
     */
    private boolean validateIntent(Intent intent) {
        if (null != intent) {
            payParams = intent.getParcelableExtra("extra_pay_params");
            platforms = intent.getStringArrayListExtra("extra_pay_platform");
            if (payParams == null) {
                MagicPay.sendPayFailed(
                        getApplicationContext(), -10102, "[pay params is null] ");
                finish();
                return false;
            }
            if (platforms == null || platforms.size() == 0) {
                MagicPay.sendPayFailed(
                        getApplicationContext(),
                        -10101,
                        "[pay platform list is empty] ");
                finish();
                return false;
            }
        }
        return true;
    }

    private void initViews() {
        confirmDialog = new ExitDialog(this);
        confirmDialog.setConfirmListener(new PayDialogCancelListener(this));
        findViewById(getResources().getIdentifier("magic_pay_back", "id", getPackageName()))
                .setOnClickListener(new PayBackClickListener(this));
        ((TextView) findViewById(getResources().getIdentifier("magic_pay_product_name", "id", getPackageName())))
                .setText(payParams.productName);
        TextView priceView =
                (TextView) findViewById(getResources().getIdentifier("magic_pay_product_price", "id", getPackageName()));
        // price is in hundredths: 650 becomes "6.5" and 100 becomes "1.0" (String.valueOf of a
        // float), and the same string fills the pay button, e.g. "支付 6.5 元".
        final String price = String.valueOf(payParams.price / 100f);
        priceView.setText(price);
        final View wechatLayout =
                findViewById(getResources().getIdentifier("magic_pay_item_wechat", "id", getPackageName()));
        // All four items start hidden; only platforms named in the intent list are made visible
        // below.
        wechatLayout.setVisibility(View.GONE);
        wechatLayout.setOnClickListener(new WechatSelectListener(this));
        wechatRadio =
                (ImageView) findViewById(getResources().getIdentifier("magic_pay_radio_wechat", "id", getPackageName()));

        final View alipayLayout =
                findViewById(getResources().getIdentifier("magic_pay_item_alipay", "id", getPackageName()));
        alipayLayout.setVisibility(View.GONE);
        alipayLayout.setOnClickListener(new AlipaySelectListener(this));
        alipayRadio =
                (ImageView) findViewById(getResources().getIdentifier("magic_pay_radio_alipay", "id", getPackageName()));

        final View wechatQrLayout =
                findViewById(getResources().getIdentifier("magic_pay_item_wechat_qr", "id", getPackageName()));
        wechatQrLayout.setVisibility(View.GONE);
        wechatQrLayout.setOnClickListener(new WechatNativeSelectListener(this));
        wechatQrRadio =
                (ImageView) findViewById(getResources().getIdentifier("magic_pay_radio_wechat_qr", "id", getPackageName()));

        final View alipayQrLayout =
                findViewById(getResources().getIdentifier("magic_pay_item_alipay_qr", "id", getPackageName()));
        alipayQrLayout.setVisibility(View.GONE);
        alipayQrLayout.setOnClickListener(new AlipayQrSelectListener(this));
        alipayQrRadio =
                (ImageView)
                        findViewById(getResources().getIdentifier("magic_pay_radio_alipay_qr", "id", getPackageName()));

        payButton =
                (Button) findViewById(getResources().getIdentifier("magic_pay_now", "id", getPackageName()));
        payButton.setText(String.format("支付 %1$s 元", price));
        payButton.setOnClickListener(new PayNowClickListener(this));
        // A single platform shows only its own item and selects it; an unrecognised single value
        // leaves every item hidden and nothing selected.
        if (platforms.size() == 1) {
            String payPlatform = platforms.get(0);
            if ("WECHAT".equals(payPlatform)) {
                wechatLayout.setVisibility(View.VISIBLE);
                alipayLayout.setVisibility(View.GONE);
                wechatQrLayout.setVisibility(View.GONE);
                alipayQrLayout.setVisibility(View.GONE);
                selectedPlatform = "WECHAT";
                refreshPlatformSelection();
            } else if ("ALIPAY".equals(payPlatform)) {
                wechatLayout.setVisibility(View.GONE);
                alipayLayout.setVisibility(View.VISIBLE);
                wechatQrLayout.setVisibility(View.GONE);
                alipayQrLayout.setVisibility(View.GONE);
                selectedPlatform = "ALIPAY";
                refreshPlatformSelection();
            } else if ("WECHAT_NATIVE".equals(payPlatform)) {
                wechatLayout.setVisibility(View.GONE);
                alipayLayout.setVisibility(View.GONE);
                wechatQrLayout.setVisibility(View.VISIBLE);
                alipayQrLayout.setVisibility(View.GONE);
                selectedPlatform = "WECHAT_NATIVE";
                refreshPlatformSelection();
            } else if ("111".equals(payPlatform)) {
                wechatLayout.setVisibility(View.GONE);
                alipayLayout.setVisibility(View.GONE);
                wechatQrLayout.setVisibility(View.GONE);
                alipayQrLayout.setVisibility(View.VISIBLE);
                selectedPlatform = "111";
                refreshPlatformSelection();
            }
        } else {
            // Several platforms: each recognised name shows its item, and unknown or repeated
            // names have no extra effect.
            for (String payPlatform : platforms) {
                if ("WECHAT".equals(payPlatform)) {
                    wechatLayout.setVisibility(View.VISIBLE);
                } else if ("ALIPAY".equals(payPlatform)) {
                    alipayLayout.setVisibility(View.VISIBLE);
                } else if ("WECHAT_NATIVE".equals(payPlatform)) {
                    wechatQrLayout.setVisibility(View.VISIBLE);
                } else if ("111".equals(payPlatform)) {
                    alipayQrLayout.setVisibility(View.VISIBLE);
                }
            }
            // The selection defaults to the platform saved by the last startPay, else WECHAT; e.g.
            // list [WECHAT, ALIPAY] with ALIPAY saved selects ALIPAY, and with nothing saved
            // selects WECHAT.
            String defaultPlatform =
                    PreferenceUtil.getString(MagicPayActivity.this, "magic_pay_default_platform");
            if (!TextUtils.isEmpty(defaultPlatform)) {
                selectedPlatform = defaultPlatform;
            } else {
                selectedPlatform = "WECHAT";
            }
            refreshPlatformSelection();
        }
        // 首先查询是否成功过
        String successPlatform =
                PreferenceUtil.getString(MagicPayActivity.this, "magic_pay_success_platform");
        // A platform stored by PayResultHandler.onSuccess starts a payment immediately, but only
        // when it is in the current list; the key is cleared first, so this happens at most once
        // per success.
        if (!TextUtils.isEmpty(successPlatform) && platforms.contains(successPlatform)) {
            // 立即清空
            PreferenceUtil.putString(MagicPayActivity.this, "magic_pay_success_platform", null);
            final boolean checked;
            // WECHAT is only auto-started when WeChat is installed; otherwise the page waits with
            // the default selection.
            if ("WECHAT".equals(successPlatform)) {
                checked = NetworkUtil.isWechatInstalled(this);
            } else {
                checked = true;
            }
            if (checked) {
                selectedPlatform = successPlatform;
                refreshPlatformSelection();
                startPay();
            }
        }
    }

    /**
     * Locks the page (pay button unclickable, back ignored) before dispatching so a second tap
     * cannot start another payment; the paths that launch no flow either unlock again or finish.
     */
    final void startPay() {
        payButton.setClickable(false);
        canClose = false;
        // Both platform fields receive the selection before the flow reads the params.
        payParams.platform = payParams.payPlatform = selectedPlatform;
        if ("WECHAT".equals(payParams.platform)) {
            // Without WeChat the page unlocks and shows a toast instead of failing, so the user
            // can pick another platform.
            if (NetworkUtil.isWechatInstalled(MagicPayActivity.this)) {
                MagicPay.startCheckoutPay(MagicPayActivity.this, payParams, payCallback);
            } else {
                payButton.setClickable(true);
                canClose = true;
                Toast.makeText(MagicPayActivity.this, "未安装微信", Toast.LENGTH_LONG).show();
            }
        } else if ("ALIPAY".equals(selectedPlatform)) {
            MagicPay.startPay(MagicPayActivity.this, payParams, payCallback);
        } else if ("WECHAT_NATIVE".equals(selectedPlatform)) {
            MagicPay.startAlipayPay(MagicPayActivity.this, payParams, payCallback);
        } else {
            // Any selection other than WECHAT, ALIPAY and WECHAT_NATIVE reports -10101 and closes
            // the page; the return skips saving it as the default.
            MagicPay.sendPayFailed(
                    getApplicationContext(), -10101, "[unknown pay platform] ");
            finish();
            return;
        }

        // Also reached when WeChat was missing, so the next visit to this page preselects the same
        // platform.
        PreferenceUtil.putString(MagicPayActivity.this, "magic_pay_default_platform", selectedPlatform);
    }

    /** 改变选择 */
    final void refreshPlatformSelection() {
        if ("WECHAT".equals(selectedPlatform)) {
            wechatRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_checked", "drawable", getPackageName()));
            alipayRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            wechatQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            alipayQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
        } else if ("ALIPAY".equals(selectedPlatform)) {
            wechatRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            alipayRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_checked", "drawable", getPackageName()));
            wechatQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            alipayQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
        } else if ("WECHAT_NATIVE".equals(selectedPlatform)) {
            wechatRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            alipayRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            wechatQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_checked", "drawable", getPackageName()));
            alipayQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
        } else if ("111".equals(selectedPlatform)) {
            wechatRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            alipayRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            wechatQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_unchecked", "drawable", getPackageName()));
            alipayQrRadio.setBackgroundResource(
                    getResources()
                            .getIdentifier("magic_pay_shape_checked", "drawable", getPackageName()));
        }
    }
}
