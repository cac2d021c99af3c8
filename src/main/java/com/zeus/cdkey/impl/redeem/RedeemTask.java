/*
 * Runnable posted to the main thread that marks a redemption as in progress and shows a
 * RedeemDialog. The dialog's results go through RedeemResultForwarder, which clears the mark.
 */
package com.zeus.cdkey.impl.redeem;

import android.app.Activity;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.impl.redeem.ui.RedeemDialog;

final class RedeemTask implements Runnable {

    final Activity activity;
    final OnUseCdKeyListener listener;

    RedeemTask(Activity activity, OnUseCdKeyListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        CdKeyManager.redeeming = true;
        new RedeemDialog(activity).setListener(new RedeemResultForwarder(this)).show();
    }
}
