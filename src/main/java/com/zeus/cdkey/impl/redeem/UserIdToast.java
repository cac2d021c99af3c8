/*
 * Runnable that shows the current user id as a long toast, but only after login has completed;
 * otherwise it shows nothing.
 */
package com.zeus.cdkey.impl.redeem;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.AuthManager;

final class UserIdToast implements Runnable {
    @Override
    public void run() {
        long uid = ZeusSDK.getInstance().getUserId();
        if (AuthManager.isLoginCompleted()) {
            Toast.makeText(ZeusSDK.getInstance().getContext(),
                    String.valueOf(uid), Toast.LENGTH_LONG).show();
        }
    }
}
