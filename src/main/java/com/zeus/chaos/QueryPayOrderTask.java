/*
 * Runs the first MagicSDK order query for a cached order and keeps the listener that every later
 * step of the query chain reaches back to.
 */
package com.zeus.chaos;

import com.prirara.pay.api.MagicSDK;
import com.prirara.pay.api.model.PayInfo;
import com.zeus.pay.api.OnQueryPayOrderListener;

class QueryPayOrderTask implements Runnable {

    final ChaosPayManager outer;
    final PayInfo payInfo;
    final OnQueryPayOrderListener listener;

    QueryPayOrderTask(ChaosPayManager outer, PayInfo payInfo, OnQueryPayOrderListener listener) {
        this.outer = outer;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    public void run() {

        MagicSDK.queryOrderResult(payInfo, new RetryQueryCallback(this));
    }
}
