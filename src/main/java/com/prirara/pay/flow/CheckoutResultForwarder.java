/*
 * Relays each checkout outcome (success, failure or cancel) unchanged to the listener held by its
 * owning callback. Each call is skipped when that listener is null, and codes and messages are not
 * remapped.
 */
package com.prirara.pay.flow;

class CheckoutResultForwarder implements PayResultListener {

    final CheckoutPayCallback owner;

    CheckoutResultForwarder(CheckoutPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        if (owner.listener != null) {
            owner.listener.onSuccess(content);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (owner.listener != null) {
            owner.listener.onFailed(code, msg);
        }
    }

    @Override
    public void onCancel() {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
