/*
 * Delivers a failed order query to the caller's listener on the main thread. The listener always
 * receives code 12001, with the original code and message folded into the text.
 */
package com.zeus.pay.impl.order;

class QueryFailTask implements Runnable {

    final MainThreadQueryListener wrapper;
    final int code;
    final String msg;

    QueryFailTask(MainThreadQueryListener wrapper, int code, String msg) {
        this.wrapper = wrapper;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (wrapper.listener != null) {
            wrapper.listener.onQueryFailed(12001, "code=" + code + ",msg=" + msg);
        }
    }
}
