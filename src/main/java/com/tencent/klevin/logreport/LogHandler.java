/*
 * Runs on the LOG_REPORT looper and does the LogReporter work posted to it. Code 1 adds an item to
 * the cache, code 2 clears the uploading flag and uploads a batch, and code 4 uploads one item at
 * once. Other codes are ignored. Exceptions are printed, so one bad message does not end the
 * looper thread.
 */
package com.tencent.klevin.logreport;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.klevin.protocol.logreport.MsgItem;

final class LogHandler extends Handler {

    LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case 1:
                    MsgItem item = (MsgItem) msg.obj;
                    LogReporter.addToCache(item);
                    break;
                case 2:
                    LogReporter.uploading = false;
                    LogReporter.uploadBatch();
                    break;
                case 4:
                    LogReporter.uploadNow((MsgItem) msg.obj);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
