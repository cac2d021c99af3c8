/*
 * Handles the result of the second and last order query: success is posted to the main thread
 * through NestedQuerySuccessTask, and failure ends the query.
 */
package com.zeus.chaos;

import com.prirara.pay.api.MagicQueryOrderCallback;
import com.prirara.pay.api.model.PayInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.pay.api.OnQueryPayOrderListener;

// 重试查询的结果回调
class QueryOrderCallback implements MagicQueryOrderCallback {

    final RetryQueryTask outer;

    QueryOrderCallback(RetryQueryTask outer) {
        this.outer = outer;
    }

    @Override
    public void onFailed(PayInfo payInfo, int code, String msg) {
        // No further retry happens. The original listener gets code 12001 with MagicSDK's message,
        // called directly rather than through runOnMainThread.
        OnQueryPayOrderListener listener = outer.outer.outer.listener;
        if (listener != null) {
            listener.onQueryFailed(12001, msg);
        }
    }

    @Override
    public void onSuccess(PayInfo payInfo) {
        ZeusSDK.getInstance().runOnMainThread(new NestedQuerySuccessTask(this, payInfo));
    }
}
