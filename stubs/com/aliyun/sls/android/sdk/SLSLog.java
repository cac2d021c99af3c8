/*
 * Stand-in for the Aliyun Log Service Android SDK (aliyun-log-android-sdk, not served here): the SDK's log switch.
 */
package com.aliyun.sls.android.sdk;

public class SLSLog {

    static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }
}
