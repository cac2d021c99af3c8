/*
 * Stand-in for the Aliyun Log Service Android SDK (aliyun-log-android-sdk, not served here): the error a post ends with.
 */
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    public int responseCode;

    private final String errorCode;

    public LogException(String errorCode, String message, int responseCode) {
        super(message);
        this.errorCode = errorCode;
        this.responseCode = responseCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
