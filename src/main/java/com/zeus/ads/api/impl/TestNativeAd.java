/*
 * Test native ad that shows the same placeholder image, close icon and logo as TestInterstitialAd,
 * but inside a container the caller supplies instead of a dialog. show moves the layout into that
 * container, makes both visible, sets the shown flag and reports onAdShow. close is reached from
 * hide, the close icon and destroy. It empties and hides the container and reports onAdClose only
 * while shown is set. destroy closes first and then drops the listener, layout and container. load
 * and isReady always succeed.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.utils.DimensUtils;

public class TestNativeAd implements INativeAd {

    private RelativeLayout layout;

    INativeAdListener listener;

    String scene;
    private boolean shown;
    private ViewGroup container;

    public TestNativeAd(Activity activity, String scene) {
        layout = new RelativeLayout(activity);
        ImageView imageView = new ImageView(activity);
        ImageView closeImageView = new ImageView(activity);
        ImageView logoImageView = new ImageView(activity);

        // Resources are resolved by name in the host package; a missing name yields 0 from
        // getIdentifier.
        int bgDrawable = activity.getResources().getIdentifier("zeus_ads_default_ad_interstitial", "drawable", activity.getPackageName());
        imageView.setImageResource(bgDrawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(imageView, layoutParams);

        int drawable = activity.getResources().getIdentifier("zeus_ads_default_ad_close", "drawable", activity.getPackageName());
        closeImageView.setImageResource(drawable);
        closeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(DimensUtils.dip2px(activity, 30), DimensUtils.dip2px(activity, 30));
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(closeImageView, closeLayoutParams);


        int logoDrawable = activity.getResources().getIdentifier("zeus_ads_default_ad_logo", "drawable", activity.getPackageName());
        logoImageView.setImageResource(logoDrawable);
        logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(DimensUtils.dip2px(activity, 28), DimensUtils.dip2px(activity, 14));
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(logoImageView, logoLayoutParams);

        layout.setOnClickListener(new NativeLayoutClickListener(this));
        closeImageView.setOnClickListener(new NativeCloseClickListener(this));
    }

    /**
     * Removes every child of the container, not only this ad's layout, and sends onAdClose only if
     * a show happened since the last close.
     */
    final void close() {
        if (layout != null) layout.setVisibility(View.GONE);
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (shown) {
            shown = false;
            if (listener != null) {
                listener.onAdClose(AdPlatform.TEST, this.scene);
            }
        }
    }

    @Override
    public void destroy() {
        // close runs while the listener is still set, so destroying a visible native ad still
        // reports onAdClose. TestInterstitialAd differs: it clears its listener first.
        close();
        listener = null;
        this.layout = null;
        this.container = null;
    }

    @Override
    public void hide() {
        close();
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
    public void setAdListener(INativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String scene) {
        this.scene = scene;
        // A null viewGroup is stored as well, and the method then returns without showing anything
        // or sending onAdShow.
        this.container = viewGroup;
        if (viewGroup == null)
            return;
        container.removeAllViews();
        // A view can have only one parent, so the layout is detached from any earlier container
        // first; otherwise addView would throw IllegalStateException.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        container.addView(layout);
        layout.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        // Set on every call, so a repeated show sends onAdShow again, while close still sends only
        // one onAdClose.
        shown = true;
        if (listener != null) {
            listener.onAdShow(AdPlatform.TEST, this.scene);
        }
    }
}
