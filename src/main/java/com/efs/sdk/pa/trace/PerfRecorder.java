package com.efs.sdk.pa.trace;

import android.util.Log;

import com.efs.sdk.pa.PAMsgListener;
import com.efs.sdk.pa.PerfMessage;

import java.io.BufferedOutputStream;

final class PerfRecorder implements PerfCallback {
    boolean debugEnabled;
    BufferedOutputStream outputStream;
    PAMsgListener listener;
    String outputPath;

    PerfRecorder() {
    }

    @Override
    public final void onMessage(String str, long startTime, long endTime) {
        PerfMessage parse = parse(str, startTime, endTime);
        if (parse != null) {
            if (this.debugEnabled) {
                Log.e("PerformanceAnalyze", parse.toString());
            }
            if (this.outputPath != null) {
                try {
                    this.outputStream.write((parse.toString() + "\n").getBytes());
                } catch (Exception unused) {
                }
            }
            this.listener.msg(parse);
        }
    }

    // Splits a line into the text after ": ", the text inside the first brackets and the text after the last "}".
    private static PerfMessage parse(String str, long startTime, long endTime) {
        if (str == null) {
            return null;
        }
        PerfMessage message = new PerfMessage();
        try {
            int indexOf = str.indexOf(":");
            message.content = (indexOf == -1 || indexOf + 2 >= str.length()) ? "" : str.substring(indexOf + 2, str.length());
            String bracketContent = "";
            if (str.contains("(") && str.contains(")")) {
                int open = str.indexOf("(");
                int close = str.indexOf(")");
                if (open != -1 && close != -1 && open + 1 < str.length() && close > open + 1) {
                    bracketContent = str.substring(open + 1, close);
                }
            } else if (str.contains("{") && str.contains("}")) {
                int open = str.indexOf("{");
                int close = str.indexOf("}");
                if (open != -1 && close != -1 && open + 1 < str.length() && close > open + 1) {
                    bracketContent = str.substring(open + 1, close);
                }
            }
            message.bracketContent = bracketContent;
            if (!str.contains("null") && str.contains("}")) {
                int lastIndexOf = str.lastIndexOf("}");
                if (lastIndexOf != -1 && lastIndexOf + 1 < str.length()) {
                    str = str.substring(lastIndexOf + 1, str.length());
                } else {
                    str = "";
                }
            } else {
                str = "";
            }
            message.trailer = str;
            message.startTime = startTime;
            message.endTime = endTime;
            return message;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
