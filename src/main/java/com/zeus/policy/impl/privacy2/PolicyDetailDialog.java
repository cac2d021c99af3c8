/*
 * Shows one policy page in a WebView inside a dialog. The constructor inflates the layout and
 * wires the close icon and both WebView clients, so loadUrl can be called right after
 * construction. PrivacyPolicyDialog keeps one instance and reuses it for every link. Layout and
 * view ids are looked up by name at run time, so the host app's resources must carry these exact
 * names. onContentChanged sizes the window from the screen metrics.
 */
package com.zeus.policy.impl.privacy2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

public class PolicyDetailDialog extends BaseDialog {
    private WebView webView;

    public PolicyDetailDialog(Context context) {
        this(context, true);
    }

    /**
     * landscape chooses which size rule onContentChanged applies; the one-argument constructor
     * passes true.
     */
    public PolicyDetailDialog(Context context, boolean landscape) {
        super(context, landscape);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_details", "layout", mContext.getPackageName()), null, false);
        setContentView(layout);

        TextView tvTitle = layout.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_title", "id", mContext.getPackageName()));
        tvTitle.setText("详情");
        ImageView ivClose = layout.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_close", "id", mContext.getPackageName()));
        ivClose.setOnClickListener(new DismissClickListener(this));
        webView = layout.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_web", "id", mContext.getPackageName()));
        // The page gets no JavaScript, no saved passwords, no file or content access and no
        // geolocation. The two file-URL settings exist only from API 16, hence the version check.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.setWebChromeClient(new PolicyWebChromeClient(this));
    }

    /**
     * A null or empty URL loads nothing and leaves the previous page in place. The method returns
     * this so calls can be chained.
     */
    public PolicyDetailDialog loadUrl(String url) {
        if (null != webView && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            final int w;
            // Landscape uses 80% of the screen height with width at 3:2, so 1080 px high gives
            // h=864 and w=1296. Portrait uses 95% of the screen width with height at 6:5, so 1080
            // px wide gives w=1026 and h=1231.
            if (mLandscape) {
                int h = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
                w = h * 9 / 6;
                lp.width = w;
                lp.height = h;
            } else {
                w = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                lp.width = w;
                lp.height = w * 6 / 5;
            }
            dialogWindow.setAttributes(lp);
        }
    }

}
