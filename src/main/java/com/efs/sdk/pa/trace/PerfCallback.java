package com.efs.sdk.pa.trace;

interface PerfCallback {
    void onMessage(String line, long startTime, long endTime);
}
