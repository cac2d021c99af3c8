/*
 * Test interstitial that draws a built-in placeholder in a dialog instead of loading a real ad.
 * The constructor builds a layout with three images: a full-size background, a 30dp close icon at
 * the top right and a 28x14dp logo at the bottom right. It wires the layout click to onAdClick and
 * the close icon to close, then wraps the layout in a 320x280dp BaseDialog. show displays the
 * dialog and raises the shown flag. close hides it and reports onAdClose only while that flag is
 * set, so each show yields at most one close callback.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.ui.dialog.BaseDialog;
import com.zeus.ads.api.utils.DimensUtils;

public class TestInterstitialAd implements IInterstitialAd {

    private RelativeLayout layout;

    IInterstitialAdListener listener;

    String scene;
    private BaseDialog dialog;
    private boolean shown;

    public TestInterstitialAd(Activity activity, String scene) {
        layout = new RelativeLayout(activity);
        ImageView imageView = new ImageView(activity);
        ImageView closeImageView = new ImageView(activity);
        ImageView logoImageView = new ImageView(activity);

        // Drawables are looked up by name in the host package at runtime, so the host app must
        // ship them; getIdentifier returns 0 when a name is not found.
        int bgDrawable = activity.getResources().getIdentifier("zeus_ads_default_ad_interstitial", "drawable", activity.getPackageName());
        imageView.setImageResource(bgDrawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        int drawable = activity.getResources().getIdentifier("zeus_ads_default_ad_close", "drawable", activity.getPackageName());
        closeImageView.setImageResource(drawable);
        closeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(DimensUtils.dip2px(activity, 30), DimensUtils.dip2px(activity, 30));
        // With no vertical rule, the close icon stays at the top, so it sits in the top right
        // corner.
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(closeImageView, closeLayoutParams);


        int logoDrawable = activity.getResources().getIdentifier("zeus_ads_default_ad_logo", "drawable", activity.getPackageName());
        logoImageView.setImageResource(logoDrawable);
        logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(DimensUtils.dip2px(activity, 28), DimensUtils.dip2px(activity, 14));
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(logoImageView, logoLayoutParams);

        layout.setOnClickListener(new InterstitialLayoutClickListener(this));
        closeImageView.setOnClickListener(new InterstitialCloseClickListener(this));

        initDialog(activity);
    }

    /**
     * The shown flag makes repeated calls harmless. A second close, or the one from destroy after
     * the user already closed the ad, hides the views again but sends no second onAdClose.
     */
    final void close() {
        if (layout != null) layout.setVisibility(View.GONE);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (shown) {
            shown = false;
            if (listener != null) {
                listener.onAdClose(AdPlatform.TEST, scene);
            }
        }
    }

    /**
     * The layout is attached to the dialog only here, and every later show reuses this dialog.
     */
    private void initDialog(Activity activity) {
        if (layout != null) {
            dialog = new BaseDialog(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DimensUtils.dip2px(activity, 320), DimensUtils.dip2px(activity, 280));
            dialog.addContentView(layout, params);
            dialog.setOnDismissListener(new InterstitialDismissListener(this));
        }
    }

    @Override
    public void destroy() {
        // The listener is cleared before close, so destroying a visible interstitial sends no
        // onAdClose to the app.
        listener = null;
        close();
        if (dialog != null) {
            // With the dialog gone, a later show only makes the layout visible and reports
            // nothing.
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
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
    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void show(Activity activity, String scene, boolean isReward) {
        this.scene = scene;
        // Needed because close sets the layout to GONE.
        layout.setVisibility(View.VISIBLE);
        // If the dialog is already up, nothing else happens: shown stays true and onAdShow is not
        // sent again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            shown = true;
            if (listener != null) {
                listener.onAdShow(AdPlatform.TEST, this.scene);
            }
        }
    }
}
