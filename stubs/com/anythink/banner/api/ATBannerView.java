// Stand-in for TopOn's com.anythink.banner.api.ATBannerView (vendor SDK, not rebuilt): loadAd fills the view with
// a plain banner (its placement id on a coloured strip) and reports it loaded, then shown if the listener has put
// the view in a container by then; a tap reports a click.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdError error = StandInAds.checkLoad(placementId);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onBannerFailed(error);
                    return;
                }
                removeAllViews();
                TextView ad = new TextView(getContext());
                ad.setText("TopOn banner " + placementId);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
                ad.setGravity(Gravity.CENTER);
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBannerClicked(new ATAdInfo(placementId));
                        }
                    }
                });
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                listener.onBannerLoaded();
                if (getParent() != null && listener != null) {
                    listener.onBannerShow(new ATAdInfo(placementId));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
