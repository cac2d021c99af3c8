/*
 * Receives the local broadcasts sent by VideoCallbackManager and routes each one to the
 * VideoCallback registered under the intent's video id. addCallback and removeCallback fill the
 * listener map, and onReceive validates the action, event type and video id before choosing the
 * callback method that matches the event type string.
 */
package com.zeus.ads.api.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * @desc: 视频播放广播接收类
 */
public class VideoCallbackReceiver extends BroadcastReceiver {

    /**
     * Keyed by video id with one listener per id, so a later put for the same id replaces the
     * earlier listener.
     */
    private HashMap<String, VideoCallback> callbacks = new HashMap<>();

    public void addCallback(String videoId, VideoCallback callback) {
        if (callbacks != null) {
            callbacks.put(videoId, callback);
        }
    }

    public void removeCallback(String videoId) {
        if (callbacks != null) {
            callbacks.remove(videoId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String eventType = intent.getStringExtra("event_type");
        String videoId = intent.getStringExtra("zeus_ads_video_id");
        // Broadcasts with another action, or missing the event type or video id, are ignored; so
        // are unknown event types and ids with no registered listener.
        if ("zeus_ads_video_callback_action".equals(action) && !TextUtils.isEmpty(eventType) && !TextUtils.isEmpty(videoId)) {
            if ("video_play_start".equals(eventType)) {
                if(callbacks!= null){
                    // The lookup happens on each event, and dispatching does not remove the
                    // listener; it stays registered until removeCallback is called, even after
                    // close or finish.
                    VideoCallback videoCallback = callbacks.get(videoId);
                    if(videoCallback!= null){
                        videoCallback.onPlayStart();
                    }
                }
            } else if ("video_click".equals(eventType)) {
                if(callbacks!= null){
                    VideoCallback videoCallback = callbacks.get(videoId);
                    if(videoCallback!= null){
                        videoCallback.onClick();
                    }
                }
            } else if ("video_close".equals(eventType)) {
                if(callbacks!= null){
                    VideoCallback videoCallback = callbacks.get(videoId);
                    if(videoCallback!= null){
                        videoCallback.onClose();
                    }
                }
            } else if("video_play_finish".equals(eventType)){
                if(callbacks!= null){
                    VideoCallback videoCallback = callbacks.get(videoId);
                    if(videoCallback!= null){
                        videoCallback.onPlayFinish();
                    }
                }
            } else if("video_play_error".equals(eventType)){
                // sendPlayError always sets extra_code, so -1 only appears when some other sender
                // leaves it out.
                int code = intent.getIntExtra("extra_code", -1);
                String msg = intent.getStringExtra("extra_msg");
                if(callbacks!= null){
                    VideoCallback videoCallback = callbacks.get(videoId);
                    if(videoCallback!= null){
                        videoCallback.onPlayError(code, msg);
                    }
                }
            }
        }
    }
}
