/*
 * Deferred step that exits the app when run, but only if the callback it holds has its certified
 * flag set.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.core.impl.utils.AppUtils;

class ExitAppTask implements Runnable {

    final IndulgenceManager.RealNameCallback callback;

    ExitAppTask(IndulgenceManager.RealNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.certified) {
            AppUtils.exitApp();
        }
    }
}
