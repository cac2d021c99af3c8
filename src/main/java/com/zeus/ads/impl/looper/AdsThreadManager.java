/*
 * Lazily created singleton that owns one AdsHandlerThread and a Handler bound to its looper, so
 * callers can queue Runnables onto that background thread; init must run before post or
 * postDelayed, and quit stops the thread.
 */
package com.zeus.ads.impl.looper;

import android.os.Handler;

public class AdsThreadManager {
    private static AdsThreadManager instance;
    private AdsHandlerThread thread;
    private Handler handler;

    private AdsThreadManager() {

    }

    public static AdsThreadManager getInstance() {
        if (instance == null) {
            synchronized (AdsThreadManager.class) {
                if (instance == null) {
                    instance = new AdsThreadManager();
                }
            }
        }
        return instance;
    }

    public void quit() {
        if (thread != null) {
            thread.stop();
        }
    }

    public void post(Runnable r) {
        // Before init the handler is null and the Runnable is silently dropped.
        if (handler != null)
            handler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (handler != null)
            handler.postDelayed(r, delayMillis);
    }


    public void init() {
        thread = new AdsHandlerThread();
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
