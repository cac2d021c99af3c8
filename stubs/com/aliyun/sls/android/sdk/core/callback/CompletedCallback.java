/*
 * Stand-in for the Aliyun Log Service Android SDK (aliyun-log-android-sdk, not served here): the result of an async post.
 */
package com.aliyun.sls.android.sdk.core.callback;

import com.aliyun.sls.android.sdk.LogException;

public interface CompletedCallback<T1, T2> {

    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, LogException exception);
}
