package com.prirara.pay.wechat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.core.AppInfo;
import com.prirara.pay.dialog.LoadingDialog2;
import com.prirara.pay.flow.PayResultListener;
import com.prirara.pay.request.PayRequest;
import com.prirara.pay.request.PayService;
import com.prirara.pay.util.Logger;
import com.prirara.pay.util.NetworkUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class ActivityLifecycleHelper {
    private static final String TAG = "";
    /**
     * Created lazily in showCheckDialog; the WeChat notifiers dismiss it and set it to null once a
     * query outcome is reported.
     */
    static LoadingDialog2 progressDialog;
    /**
     * Listener from the latest pay call, so a second call replaces it; onHostDestroy clears it,
     * after which nothing is reported.
     */
    static PayResultListener callback;
    /**
     * Armed only by a pause or stop that follows a WeChat launch, and only then does a 10001
     * activity result start the query; cleared when the query ends or a new page is shown.
     */
    static boolean resumeCheck;
    private static boolean launchedWechat;
    /**
     * Return URL of the payment that launched WeChat; it is the URL queried and the value later
     * passed to onSuccess.
     */
    private static String returnUrl;
    /**
     * Queries issued since the check dialog opened; WechatCallback reads it to pick the retry
     * delay and to stop after the fourth query.
     */
    static int queryCount;

    /**
     * Shows a non-cancelable dialog with text from the string resource named
     * magic_pay_result_check, reusing an existing dialog, then resets the counter so the first
     * query counts as 1.
     */
    private static void showCheckDialog(Activity activity) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog2(activity, activity.getResources().getString(activity.getResources().getIdentifier("magic_pay_result_check", "string", activity.getPackageName())));
        }
        progressDialog.setCancelable(false);
        progressDialog.show();

        queryCount = 0;
        queryOrder(returnUrl);
    }

    /**
     * Without an armed resumeCheck, a result for 10001 is ignored, so the host must have forwarded
     * its pause or stop first.
     */
    public static void handleActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "[onActivityResult] " + "requestCode=" + requestCode + ",resultCode=" + resultCode + ",intent=" + data);
        if (resumeCheck) {
            // 10001 is the request code used when launching WeChat
            if (10001 == requestCode) {
                showCheckDialog(context);
            }
        }
    }


    /**
     * The listener is stored before the page is shown, so failures raised by the WebView client,
     * such as a missing WeChat app, can still be reported.
     */
    public static void pay(Activity activity, String rt, String url, PayResultListener cb) {
        ActivityLifecycleHelper.callback = cb;
        AppInfo.post(new WechatPayPage(activity, rt, url, cb));
    }

    /**
     * Keeps the initial payment URL so the first page load can be recognised, and the return URL
     * so it can be handed over when WeChat is launched.
     */
    static class WechatWebViewClient extends WebViewClient {
        private Activity activity;
        private String url;
        private String returnUrl;
        private FrameLayout container;

        WechatWebViewClient(Activity activity, String url, String rt, FrameLayout container) {
            this.activity = activity;
            this.url = url;
            this.returnUrl = rt;
            this.container = container;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Logger.info(TAG, "[shouldInterceptRequest] " + url);

            // load the initial tenpay page ourselves so that the Referer header is sent
            if (isTenpayUrl(url) && this.url.equals(url)) {
                // The request's own headers are copied onto the connection, with Referer set to
                // PayRequest.getHost().
                Map<String, String> headers = request.getRequestHeaders();
                String host = PayRequest.getHost();
                Logger.info(TAG, "[host] " + host);
                headers.put("Referer", host);

                try {
                    HttpURLConnection conn = (HttpURLConnection) URI.create(request.getUrl().toString()).toURL().openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);

                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                    conn.setRequestMethod(request.getMethod());

                    DataInputStream in = null;

                    // An HTTP error makes getInputStream throw, and the error body is then served
                    // so the WebView still shows the server's page; with no stream at all, the
                    // default lets the WebView load the URL itself.
                    try {
                        if (conn.getInputStream() == null) {
                            return super.shouldInterceptRequest(view, request);
                        }

                        in = new DataInputStream(conn.getInputStream());
                    } catch (IOException ie) {
                        if (conn.getErrorStream() == null) {
                            return super.shouldInterceptRequest(view, request);
                        }

                        in = new DataInputStream(conn.getErrorStream());
                    }

                    // The body is always labelled text/html in UTF-8, whatever the server sent.
                    return new WebResourceResponse("text/html", "UTF-8", in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Both overloads route to handleUrl; the String form is the older callback that earlier
         * WebView versions invoke.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (handleUrl(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleUrl(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        private boolean handleUrl(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                Logger.info(TAG, "[shouldOverrideUrlLoading] " + url);
                if (!URLUtil.isNetworkUrl(url)) {
                    if (isWechatScheme(url)) {
                        if (activity != null) {
                            if (NetworkUtil.isWechatInstalled(activity)) {
                                // Set before the activity starts, so the pause that launching
                                // causes can arm resumeCheck.
                                launchedWechat = true;
                                ActivityLifecycleHelper.returnUrl = this.returnUrl;
                                launchWechat(activity, url);
                            } else {
                                Logger.info(TAG, "[launch wechat failed] wechat app uninstalled.");
                                if (callback != null) {
                                    callback.onFailed(-10201, "[please install wechat app before pay] ");
                                }
                            }
                        }
                    }
                    return true;
                } else if (isTenpayUrl(url)) {
                    Map<String, String> headers = new HashMap<>();
                    String host = PayRequest.getHost();
                    Logger.info(TAG, "[host] " + host);
                    headers.put("Referer", host);
                    view.loadUrl(url, headers);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Builds the payment page from a posted task, keeping the activity, URLs and listener passed
     * to pay.
     */
    private static class WechatPayPage implements Runnable {
        Activity activity;
        String returnUrl;
        FrameLayout container;
        String url;
        PayResultListener callback;

        WechatPayPage(Activity activity, String rt, String url, PayResultListener cb) {
            this.activity = activity;
            this.url = url;
            this.returnUrl = rt;
            this.callback = cb;
        }

        @Override
        public void run() {
            // Clears the flags left by any earlier payment, so a stale launch cannot trigger a
            // query.
            launchedWechat = false;
            resumeCheck = false;

            // The content frame holds the activity's layout, so the full-size WebView added to it
            // covers everything the activity shows.
            container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);

            WebView wv = new WebView(activity);
            WebSettings settings = wv.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(wv, layoutParams);
            wv.setWebViewClient(new WechatWebViewClient(activity, url, returnUrl, container));
            wv.setWebChromeClient(new WebChromeClient());
            wv.loadUrl(url);
        }
    }

    /**
     * Drops the listener and the dialog so no result reaches a destroyed host; queries still in
     * progress then finish silently.
     */
    public static void onHostDestroy(MagicPayActivity activity) {
        Logger.info(TAG, "[onDestroy] ");
        callback = null;

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Leaving for WeChat pauses the host; resumeCheck is armed only if WeChat was actually
     * launched.
     */
    public static void onHostPause(MagicPayActivity activity) {
        Logger.info(TAG, "[onPause] ");

        if (launchedWechat) {
            resumeCheck = true;
        }
    }

    /**
     * Opens the URL with ACTION_VIEW under request code 10001, which handleActivityResult waits
     * for; returns false if starting the activity throws, for example when no app handles the
     * link.
     */
    private static boolean launchWechat(Activity activity, String url) {
        boolean launched = false;
        try {
            Logger.info(TAG, "[launch wechat] ");
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 10001);
            launched = true;
        } catch (Exception e) {
            Logger.error(TAG, "[launch wechat exception] ", e);
        }
        return launched;
    }

    /**
     * Only logs; the query starts from the activity result, not from resume.
     */
    public static void onHostResume(MagicPayActivity activity) {
        Logger.info(TAG, "[onResume] ");
    }

    /**
     * Same arming as onHostPause, so the check still starts if only a stop is forwarded.
     */
    public static void onHostStop(MagicPayActivity activity) {
        Logger.info(TAG, "[onStop] ");

        if (launchedWechat) {
            resumeCheck = true;
        }
    }

    /**
     * Counts the attempt before calling PayService.checkPay, so the callback sees 1 on the first
     * query; WechatQueryRetry re-enters here for each retry.
     */
    static void queryOrder(String url) {
        queryCount += 1;
        PayService.checkPay(url, new WechatCallback(url));
    }

    private static boolean isTenpayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String s = url.toLowerCase();
        return s.startsWith("https://wx.tenpay.com");
    }

    private static boolean isWechatScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String s = url.toLowerCase();
        return s.startsWith("weixin://");
    }
}
