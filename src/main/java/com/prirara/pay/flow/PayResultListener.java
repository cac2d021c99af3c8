/*
 * Final pay outcome for callers: success with content, failure with code and message, or
 * cancellation.
 */
package com.prirara.pay.flow;

public interface PayResultListener {
    void onSuccess(String content);
    void onFailed(int code, String msg);
    void onCancel();
}
