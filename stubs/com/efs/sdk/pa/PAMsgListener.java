// Stand-in for the EFS APM SDK's com.efs.sdk.pa.PAMsgListener (vendor performance-analysis SDK, not rebuilt): told each
// parsed performance message.
package com.efs.sdk.pa;

public interface PAMsgListener {
    void msg(PerfMessage message);
}
