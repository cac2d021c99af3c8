package com.prirara.pay.request;

import com.prirara.pay.callback.StringCallback;
import com.zeus.core.impl.base.net.RequestCallback;

/**
 * Adapts the request proxy's POST callback to the SDK's string callback. Data, codes and messages
 * pass through unchanged, and nothing is called when the target is null.
 */
final class PostRequestCallback implements RequestCallback {
    final StringCallback callback;
    PostRequestCallback(StringCallback cb) {
        callback = cb;
    }

    @Override
    public void onSuccess(String data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
