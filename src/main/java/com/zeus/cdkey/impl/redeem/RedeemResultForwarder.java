/*
 * Listener that RedeemTask gives to the dialog. On either outcome it clears
 * CdKeyManager.redeeming, so another dialog can open, and then passes the result to the listener
 * stored in the task.
 */
package com.zeus.cdkey.impl.redeem;

import com.zeus.cdkey.api.OnUseCdKeyListener;

class RedeemResultForwarder implements OnUseCdKeyListener {

    final RedeemTask task;

    RedeemResultForwarder(RedeemTask task) {
        this.task = task;
    }

    @Override
    public void onFailed(int code, String msg) {
        CdKeyManager.redeeming = false;
        if (task.listener != null) {
            task.listener.onFailed(code, msg);
        }
    }

    @Override
    public void onSuccess(String productId) {
        CdKeyManager.redeeming = false;
        if (task.listener != null) {
            task.listener.onSuccess(productId);
        }
    }
}
