/*
 * Passes the raw response string of an order-result query to the caller's callback on the main
 * thread, if a callback was given.
 */
package com.zeus.pay.impl.order;

class QueryOrderSuccessTask implements Runnable {

    final QueryOrderCallback owner;
    final String result;

    QueryOrderSuccessTask(QueryOrderCallback owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onSuccess(result);
        }
    }
}
