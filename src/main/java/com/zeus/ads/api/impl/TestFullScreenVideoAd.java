/*
 * Test full-screen video ad that plays a fixed sample video in ZeusRewardVideoActivity instead of
 * requesting one over the network. The constructor registers a FullScreenVideoListenerAdapter with
 * VideoCallbackManager under videoId. The same id is placed in the VideoAdData handed to the
 * activity, and destroy removes that registration. load reports success at once, and isReady is
 * always true. show starts the activity and then reports onAdShow.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.content.Intent;

import com.zeus.ads.api.activity.ZeusRewardVideoActivity;
import com.zeus.ads.api.callback.VideoCallbackManager;
import com.zeus.ads.api.entity.VideoAdData;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;

public class TestFullScreenVideoAd implements IFullScreenVideoAd {

    IFullScreenVideoAdListener listener;
    String scene;
    private final String videoId;

    public TestFullScreenVideoAd(Activity activity, String scene) {
        // The default toString, class name plus hash code, becomes the key shared by the callback
        // registry and the video data.
        videoId = toString();
        VideoCallbackManager.addCallback(videoId, new FullScreenVideoListenerAdapter(this));
    }

    @Override
    public void destroy() {
        listener = null;
        VideoCallbackManager.removeCallback(videoId);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String adScene) {
        this.scene = adScene;
    }

    @Override
    public void show(Activity activity, String adScene) {
        this.scene = adScene;
        VideoAdData videoAdData = new VideoAdData();
        videoAdData.setPackageName(activity.getPackageName());
        videoAdData.setGameName("测试测试");
        videoAdData.setTitle("测试测试");
        videoAdData.setDesc("广告广告广告广告");
        videoAdData.setVideoId(videoId);
        videoAdData.setVideoUrl("http://cdn2.video-host.example/sdk/download/video.mp4");
        // Marks the sample video as skippable.
        videoAdData.setCanSkip(true);
        Intent intent = new Intent(activity, ZeusRewardVideoActivity.class);
        intent.putExtra("video_data", videoAdData);
        activity.startActivity(intent);
        // Sent right after startActivity returns, before the activity is on screen. Through
        // FullScreenVideoAdForwarder, this clears the manager's loaded flag.
        if (listener != null) {
            listener.onAdShow(AdPlatform.TEST, scene);
        }
    }
}
