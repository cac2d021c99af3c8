/*
 * Reports a failed order-result query on the main thread with code 12005 and a prefixed message,
 * and does nothing when no callback was given.
 */
package com.zeus.pay.impl.order;

class QueryOrderFailTask implements Runnable {

    final QueryOrderCallback owner;
    final String message;

    QueryOrderFailTask(QueryOrderCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onFailed(12005, "[queryOrderResult failed] " + message);
        }
    }
}
