/*
 * Chrome client for the detail dialog's WebView; progress updates get only the default
 * WebChromeClient handling.
 */
package com.zeus.policy.impl.privacy2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PolicyWebChromeClient extends WebChromeClient {
    final PolicyDetailDialog dialog;

    PolicyWebChromeClient(PolicyDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
