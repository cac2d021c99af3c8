/*
 * Stand-in for the Aliyun Log Service Android SDK (aliyun-log-android-sdk, not served here): a post's result.
 */
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
