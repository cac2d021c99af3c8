/*
 * Runnable that shows a long toast saying all switches were opened; CdKeyManager posts it to the
 * main thread.
 */
package com.zeus.cdkey.impl.redeem;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

final class OpenAllToast implements Runnable {
    @Override
    public void run() {
        Toast.makeText(ZeusSDK.getInstance().getContext(), "打开所有开关", Toast.LENGTH_LONG).show();
    }
}
