/*
 * Owns one background Android HandlerThread that can be started, stopped and started again, and
 * exposes its Looper so handlers can run work off the main thread.
 */
package com.zeus.ads.impl.looper;

import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;

public class AdsHandlerThread {
    private HandlerThread thread;

    public AdsHandlerThread() {

    }

    public Looper getLooper() {
        if (thread != null) {
            return thread.getLooper();
        }
        return null;
    }

    public void start() {
        // Start does nothing while a live thread exists; after stop, or once the thread has died,
        // a fresh thread replaces it.
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("ares-ads-thread");
            thread.start();
        }
    }

    public void stop() {
        if (thread != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    thread.quitSafely();
                } else {
                    thread.quit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        thread = null;
    }
}
