package com.zeus.policy.impl.privacy2;

import android.webkit.WebViewClient;

class PolicyWebViewClient extends WebViewClient {
    final PolicyDetailDialog dialog;

    PolicyWebViewClient(PolicyDetailDialog dialog) {
        this.dialog = dialog;
    }
}
