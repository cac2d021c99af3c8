/*
 * Runs the single retry of the order query, five seconds after the first attempt failed, with
 * QueryOrderCallback handling its result.
 */
package com.zeus.chaos;

import com.prirara.pay.api.MagicSDK;
import com.prirara.pay.api.model.PayInfo;

// 首次查询失败后再次查询订单
class RetryQueryTask implements Runnable {

    final RetryQueryCallback outer;
    final PayInfo payInfo;

    RetryQueryTask(RetryQueryCallback outer, PayInfo payInfo) {
        this.outer = outer;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {

        MagicSDK.queryOrderResult(payInfo, new QueryOrderCallback(this));
    }
}
