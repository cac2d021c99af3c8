/*
 * Plays a fixed sample video in ZeusRewardVideoActivity as a reward ad that always reports ready.
 * A RewardAdBridge is registered with VideoCallbackManager under videoId, which also travels in
 * the video data, so callbacks from that activity return to this object's listener, scene and
 * rewarded flag.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.content.Intent;

import com.zeus.ads.api.activity.ZeusRewardVideoActivity;
import com.zeus.ads.api.callback.VideoCallbackManager;
import com.zeus.ads.api.entity.VideoAdData;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;

public class TestRewardVideoAd implements IRewardVideoAd {

    /**
     * The bridge is registered under this key, and destroy removes the callback by the same key.
     */
    private final String videoId = this.toString();

    IRewardVideoAdListener listener;

    String scene;

    boolean rewarded;

    /**
     * The activity and adUnitId are not used; the constructor only registers the bridge.
     */
    public TestRewardVideoAd(Activity activity, String adUnitId) {
        VideoCallbackManager.addCallback(videoId, new RewardAdBridge(this));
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

    /**
     * No loading happens here: a non-null listener gets onAdLoaded at once.
     */
    @Override
    public void load(OnAdLoadListener listener) {
        if (listener != null)
            listener.onAdLoaded();
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void show(Activity activity, String scene) {
        this.scene = scene;
        VideoAdData videoData = new VideoAdData();
        videoData.setPackageName(activity.getPackageName());
        videoData.setGameName("测试测试");
        videoData.setTitle("测试测试");
        videoData.setDesc("广告广告广告广告");
        videoData.setVideoId(videoId);
        videoData.setVideoUrl("http://cdn2.adsdk.example/sdk/download/video.mp4");
        videoData.setCanSkip(false);
        // create intent
        Intent intent = new Intent(activity, ZeusRewardVideoActivity.class);
        intent.putExtra("video_data", videoData);
        activity.startActivity(intent);
        // onAdShow is sent after the player activity is started, and rewarded is then reset so
        // that only a play finish during this show leads to onAdReward.
        if (listener != null)
            listener.onAdShow(AdPlatform.TEST, this.scene);
        // init variable 'rewarded'
        rewarded = false;
    }
}
