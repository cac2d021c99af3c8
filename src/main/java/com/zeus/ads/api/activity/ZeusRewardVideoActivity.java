package com.zeus.ads.api.activity;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zeus.ads.api.callback.VideoCallbackManager;
import com.zeus.ads.api.entity.VideoAdData;
import com.zeus.ads.api.utils.DimensUtils;
import com.zeus.log.api.LogUtils;

/**
 * Plays the video of the intent extra "video_data" full screen and reports what happens to the
 * callback registered under its videoId: play start when the video is prepared, finish when it
 * completes, an error when it cannot play, a click on the title bar, and close when the player
 * goes away. The close button shows from the start when the video can be skipped, otherwise once
 * the video has finished or failed; back does what the close button does, once it shows.
 */
public class ZeusRewardVideoActivity extends Activity {

    private static final String TAG = "com.zeus.ads.api.activity.ZeusRewardVideoActivity";

    private VideoAdData videoData;
    private VideoView videoView;
    private ImageView closeView;
    private boolean prepared;
    private boolean finished;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoData = (VideoAdData) getIntent().getSerializableExtra("video_data");
        if (videoData == null) {
            LogUtils.e(TAG, "[reward video player] no video data.");
            closed = true;
            finish();
            return;
        }
        LogUtils.d(TAG, "[reward video player] " + videoData.getVideoUrl());

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout infoBar = new LinearLayout(this);
        infoBar.setOrientation(LinearLayout.VERTICAL);
        infoBar.setBackgroundColor(0xCC000000);
        int padding = DimensUtils.dip2px(this, 12);
        infoBar.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setText(videoData.getTitle());
        infoBar.addView(titleView);
        TextView descView = new TextView(this);
        descView.setTextColor(Color.LTGRAY);
        descView.setText(videoData.getDesc());
        infoBar.addView(descView);
        infoBar.setOnClickListener(v -> VideoCallbackManager.sendPlayClick(this, videoData.getVideoId()));
        root.addView(infoBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        closeView = new ImageView(this);
        closeView.setImageResource(getResources().getIdentifier("zeus_ads_default_ad_close", "drawable", getPackageName()));
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        closeView.setVisibility(videoData.isCanSkip() ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(v -> close());
        int closeSize = DimensUtils.dip2px(this, 30);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT);
        closeParams.setMargins(padding, padding, padding, padding);
        root.addView(closeView, closeParams);

        setContentView(root);

        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnCompletionListener(this::onCompletion);
        videoView.setOnErrorListener(this::onError);
        videoView.setVideoURI(Uri.parse(videoData.getVideoUrl()));
    }

    private void onPrepared(MediaPlayer mp) {
        prepared = true;
        videoView.start();
        VideoCallbackManager.sendPlayStart(this, videoData.getVideoId());
    }

    private void onCompletion(MediaPlayer mp) {
        finished = true;
        closeView.setVisibility(View.VISIBLE);
        VideoCallbackManager.sendPlayFinish(this, videoData.getVideoId());
    }

    private boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.e(TAG, "[reward video player error] what=" + what + ",extra=" + extra);
        finished = true;
        closeView.setVisibility(View.VISIBLE);
        VideoCallbackManager.sendPlayError(this, videoData.getVideoId(), what, "video play error: what=" + what + ",extra=" + extra);
        return true;
    }

    private void close() {
        if (!closed) {
            closed = true;
            VideoCallbackManager.sendClose(this, videoData.getVideoId());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (closeView != null && closeView.getVisibility() == View.VISIBLE) {
            close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && prepared && !finished) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (!closed) {
            closed = true;
            VideoCallbackManager.sendClose(this, videoData.getVideoId());
        }
        super.onDestroy();
    }
}
