/*
 * Handles the first order query's result: success goes to QuerySuccessTask on the main thread, and
 * failure schedules one retry.
 */
package com.zeus.chaos;

import com.prirara.pay.api.MagicQueryOrderCallback;
import com.prirara.pay.api.model.PayInfo;
import com.zeus.core.impl.ZeusSDK;

// 首次查询的结果回调
class RetryQueryCallback implements MagicQueryOrderCallback {

    final QueryPayOrderTask outer;

    RetryQueryCallback(QueryPayOrderTask outer) {
        this.outer = outer;
    }

    /**
     * The first failure's code and message are discarded; only a failure of the retry reaches the
     * listener.
     */
    @Override
    public void onFailed(PayInfo payInfo, int code, String msg) {
        // 5秒后重试一次
        ZeusSDK.getInstance().post(new RetryQueryTask(this, payInfo), 5 * 1000L);
    }

    @Override
    public void onSuccess(PayInfo payInfo) {
        ZeusSDK.getInstance().runOnMainThread(new QuerySuccessTask(this, payInfo));
    }
}
