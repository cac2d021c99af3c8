/*
 * A placeholder banner built in code: a RelativeLayout holding a full-size background, a 24dp
 * close button at top right and a 28x14dp logo at bottom right, with all drawables found by name.
 * show puts the root into the caller's container at 320x56dp and fires loaded, then show. close
 * empties and hides the container and fires onAdClose only while the banner is visible, so each
 * show yields at most one close event. hide and destroy both go through close.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.utils.DimensUtils;

public class DefaultBannerAd implements IBannerAd {

    /**
     * Package-private so the click and close listeners can read the listener and scene directly.
     */
    IBannerAdListener listener;
    String scene;
    /**
     * True only between a show and the next close or destroy; it stops onAdClose from firing
     * twice.
     */
    private boolean visible;
    private ViewGroup container;
    private RelativeLayout root;

    public DefaultBannerAd(Activity activity, String scene) {
        root = new RelativeLayout(activity);

        ImageView img = new ImageView(activity);
        ImageView close = new ImageView(activity);
        ImageView logo = new ImageView(activity);

        // background
        img.setImageResource(activity.getResources().getIdentifier("zeus_ads_default_ad_banner", "drawable", activity.getPackageName()));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        root.addView(img, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // close
        close.setImageResource(activity.getResources().getIdentifier("zeus_ads_default_ad_close", "drawable", activity.getPackageName()));
        close.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                DimensUtils.dip2px(activity, 24), DimensUtils.dip2px(activity, 24));
        // With no vertical rule the view stays at the top, so the close button sits in the
        // top-right corner.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(close, closeParams);

        // logo
        logo.setImageResource(activity.getResources().getIdentifier("zeus_ads_default_ad_logo", "drawable", activity.getPackageName()));
        logo.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                DimensUtils.dip2px(activity, 28), DimensUtils.dip2px(activity, 14));
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(logo, logoParams);

        // A tap on the close image is handled by the close image's own listener. A tap anywhere
        // else on the root counts as an ad click.
        root.setOnClickListener(new BannerClickListener(this));
        close.setOnClickListener(new BannerCloseListener(this));
    }

    final void close() {
        if (container != null) {
            // This removes everything in the container, not only this banner's root.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (root != null) {
            root.setVisibility(View.GONE);
        }

        if (visible) {
            visible = false;
            if (listener != null) {
                listener.onAdClose(AdPlatform.TEST, scene);
            }
        }
    }

    @Override
    public void destroy() {
        // visible and listener are cleared before close runs, so destroy never reports onAdClose.
        visible = false;
        listener = null;
        close();
    }

    @Override
    public void hide() {
        close();
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        this.container = container;
        this.scene = scene;

        // Earlier contents of the container are cleared first, so the banner is the container's
        // only child.
        this.container.removeAllViews();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DimensUtils.dip2px(activity, 320), DimensUtils.dip2px(activity, 56));
        this.container.addView(root, params);
        this.container.setVisibility(View.VISIBLE);
        root.setVisibility(View.VISIBLE);

        // Without a listener the loaded and show events are dropped, but visible is still set. A
        // listener added later will therefore receive the close.
        if (listener != null) {
            listener.onAdLoaded();
            listener.onAdShow(AdPlatform.TEST, this.scene);
        }
        visible = true;
    }
}
