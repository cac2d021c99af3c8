/*
 * Drives the success dialog's countdown with one delayed message per second: each message carries
 * the seconds left, updates the button and queues the next lower value until the value drops below
 * zero.
 */
package com.prirara.pay.dialog;

import android.os.Handler;
import android.os.Message;

import com.prirara.pay.util.Logger;

class CountdownHandler extends Handler {

    final SuccessDialog dialog;

    CountdownHandler(SuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Logger.log(SuccessDialog.TAG, "[handleMessage] " + msg.obj);

            int countdown = (Integer) msg.obj;
            // With the default of 5 the button reads 4, 3, 2, 1 and 0 on successive ticks; the
            // tick carrying -1 ends the countdown and reports onClose.
            if (countdown >= 0) {
                dialog.updateButtonText(countdown);
                dialog.scheduleTick(--countdown);
            } else {
                // countdown finished.
                dialog.cancelCountdown();
                // close dialog.
                if (dialog.closeListener != null) {
                    dialog.closeListener.onClose();
                }
            }
        }
    }

}
