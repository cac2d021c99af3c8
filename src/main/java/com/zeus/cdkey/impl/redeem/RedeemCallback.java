/*
 * Wraps the caller's RequestCallback for the server request and moves both outcomes onto the main
 * thread as RedeemSuccessTask or RedeemFailureTask. Those tasks read the delegate from here.
 */
package com.zeus.cdkey.impl.redeem;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;

final class RedeemCallback implements RequestCallback {

    /**
     * May be null; both tasks check it before calling.
     */
    final RequestCallback delegate;

    RedeemCallback(RequestCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(String productId) {
        ZeusSDK.getInstance().runOnMainThread(new RedeemSuccessTask(this, productId));
    }

    @Override
    public void onFailed(int code, String message) {
        ZeusSDK.getInstance().runOnMainThread(new RedeemFailureTask(this, message, code));
    }
}
