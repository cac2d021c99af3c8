/*
 * Two-outcome callback: a typed result on success, or an integer code and message on failure.
 */
package com.prirara.pay.callback;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onFailed(int code, String message);
}
