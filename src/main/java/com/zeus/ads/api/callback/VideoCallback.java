/*
 * Listener contract for one video's start, click, close, finish and error events.
 */
package com.zeus.ads.api.callback;

/**
 * @desc: 聚合视频回调
 */
public interface VideoCallback {

    void onPlayStart();
    void onClick();
    void onClose();
    void onPlayFinish();
    void onPlayError(int code, String msg);
}
