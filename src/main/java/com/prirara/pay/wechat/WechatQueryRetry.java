/*
 * Runs the next order query for the same return URL; queryOrder increments the attempt count.
 */
package com.prirara.pay.wechat;

class WechatQueryRetry implements Runnable {
    final WechatCallback callback;

    WechatQueryRetry(WechatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityLifecycleHelper.queryOrder(callback.url);
    }
}
