/*
 * Static entry point for a video event bus built on the local broadcast manager. register installs
 * one shared receiver for the callback action, addCallback and removeCallback maintain that
 * receiver's per-video-id listeners, and the send methods broadcast an intent carrying the video
 * id and event type, which the receiver dispatches to the matching listener. register must run
 * before addCallback, because listeners added while no receiver exists are silently dropped.
 * unregister discards the receiver and every listener it held, so callbacks must be added again
 * after a later register.
 */
package com.zeus.ads.api.callback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zeus.log.api.LogUtils;

/**
 * @desc: 视频回调管理类
 */
public class VideoCallbackManager {

    private static final String logTag = "com.zeus.ads.api.c.b";
    private static VideoCallbackReceiver receiver;
    /**
     * Application context kept so that unregister reaches the same local broadcast manager that
     * register used, without holding an Activity.
     */
    private static Context appContext;

    public static void unregister(){
        if(appContext!= null && receiver!= null){
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
            LogUtils.d(logTag, "[video player callback receiver unregister] ");
        }
        // Cleared even when no context was stored, so the next register builds a fresh receiver
        // with an empty listener map.
        receiver = null;
    }

    public static void register(Context context){
        if(context!= null){
            appContext = context.getApplicationContext();
            // Only the first register call creates and registers a receiver; repeated calls just
            // refresh appContext.
            if(receiver == null){
                receiver = new VideoCallbackReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("zeus_ads_video_callback_action");
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
                LogUtils.d(logTag, "[video player callback receiver register] ");
            }
        }
    }

    public static void addCallback(String videoId, VideoCallback callback){
        // Empty ids and null callbacks are ignored; adding under an id already present replaces
        // the earlier listener.
        if(!TextUtils.isEmpty(videoId) && callback!= null){
            if(receiver!= null){
                receiver.addCallback(videoId, callback);
            }
        }
    }

    public static void removeCallback(String videoId){
        if(!TextUtils.isEmpty(videoId) && receiver != null){
            receiver.removeCallback(videoId);
        }
    }

    public static void sendPlayClick(Context context, String videoId){
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoId);
        intent.putExtra("event_type", "video_click");
        // Delivered only to receivers in this process; the receiver drops the event if videoId is
        // null or empty.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendPlayError(Context context, String videoId, int code, String msg){
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoId);
        intent.putExtra("event_type", "video_play_error");
        // The receiver falls back to -1 only when this extra is absent, so the code given here
        // passes through unchanged.
        intent.putExtra("extra_code", code);
        intent.putExtra("extra_msg", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendPlayStart(Context context, String videoId){
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoId);
        intent.putExtra("event_type", "video_play_start");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendPlayFinish(Context context, String videoId){
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoId);
        intent.putExtra("event_type", "video_play_finish");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendClose(Context context, String videoId){
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoId);
        intent.putExtra("event_type", "video_close");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
