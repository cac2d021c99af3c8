/*
 * Runtime exception for a failed request, holding a message and an optional error body; a
 * Throwable body also becomes the cause.
 */
package com.tencent.klevin.http.client;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 描述：Error response from a request
 */
public final class HttpError extends RuntimeException {

    @NonNull
    public String message;
    @Nullable
    public transient final Object body;

    public HttpError(String msg, @Nullable Object errBody) {
        super(msg);
        if (errBody instanceof Throwable) {
            initCause((Throwable) errBody);
        }
        // A null msg is stored as the text "null" here, though super(msg) still passes the
        // original null to the parent.
        this.message = msg == null ? "null" : msg;
        this.body = errBody;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HttpError {msg=" + message +", body=" + body + "}";
    }
}
