package com.zeus.ads.impl.api.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.splash.SplashAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Shows a splash ad full screen for the scene of the extra "EXTRA_SPLASH_SCENE" (the app coming
 * back to the front, or a splash the game asked for) and closes when the splash closes or fails.
 */
public class ZeusSplashAdActivity extends Activity {

    private static final String TAG = "com.zeus.ads.impl.api.activity.ZeusSplashAdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        String scene = getIntent().getStringExtra("EXTRA_SPLASH_SCENE");
        LogUtils.d(TAG, "[splash ad activity] " + scene);
        SplashAdManager.getInstance().setAdListener(new ISplashAdListener() {
            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                finish();
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(int code, String msg) {
                finish();
            }
        });
        SplashAdManager.getInstance().show(this, container, 0, scene);
    }

    @Override
    protected void onDestroy() {
        SplashAdManager.getInstance().destroy();
        super.onDestroy();
    }
}
