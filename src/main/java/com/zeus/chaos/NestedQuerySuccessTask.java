/*
 * Delivers the success of the retried query to the listener of the QueryPayOrderTask that started
 * the query, as a one-element order list, on the main thread where QueryOrderCallback posts it.
 */
package com.zeus.chaos;

import com.prirara.pay.api.model.PayInfo;
import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;

// 重试查询成功，在主线程回调订单信息
class NestedQuerySuccessTask implements Runnable {
    final QueryOrderCallback outer;
    final PayInfo payInfo;

    NestedQuerySuccessTask(QueryOrderCallback outer, PayInfo payInfo) {
        this.outer = outer;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // The chain runs through QueryOrderCallback, RetryQueryTask, RetryQueryCallback and
        // QueryPayOrderTask to reach the original listener; with no listener the result is
        // dropped.
        if (outer.outer.outer.outer.listener != null) {
            List<PayOrderInfo> orderInfoList = new ArrayList<>();
            PayOrderInfo payOrderInfo = new PayOrderInfo();
            payOrderInfo.setOrderId(payInfo.devOrderId);
            payOrderInfo.setZeusOrderId(payInfo.orderId);
            payOrderInfo.setProductId(payInfo.productId);
            payOrderInfo.setProductName(payInfo.productName);
            payOrderInfo.setDeveloperPayload(payInfo.extra);
            orderInfoList.add(payOrderInfo);
            outer.outer.outer.outer.listener.onQuerySuccess(orderInfoList);
        }
    }
}
