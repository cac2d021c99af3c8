// Stand-in for the EFS APM SDK's com.efs.sdk.pa.PerfMessage (vendor performance-analysis SDK, not rebuilt): one parsed
// performance line with its start and end times.
package com.efs.sdk.pa;

public class PerfMessage {
    public String content;
    public String bracketContent;
    public String trailer;
    public long startTime;
    public long endTime;

    @Override
    public String toString() {
        return startTime + " " + endTime + " " + bracketContent + " " + content + " " + trailer;
    }
}
