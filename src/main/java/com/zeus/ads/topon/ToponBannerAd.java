/*
 * Shows a TopOn banner inside a caller-supplied container and mirrors each SDK banner callback to
 * the app's IBannerAdListener and to ZeusAdsAnalytics. show records the scene and container,
 * builds and sizes the ATBannerView once, and requests an ad; the view is attached to the
 * container only when the load succeeds. mShowing tracks whether a show has been reported without
 * a matching close, so hide can emit the close event itself. destroy hides first and then releases
 * the view, listener and activity.
 */
package com.zeus.ads.topon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.topon.utils.TopOnAdUtils;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

public class ToponBannerAd implements IBannerAd {

    private static final String TAG = ToponBannerAd.class.getName();

    private String mPosId;
    private String mScene;
    private Activity mActivity;
    private ATBannerView mBannerView;
    /**
     * True from onBannerShow until onBannerClose or hide, which keeps close from being reported
     * twice.
     */
    private boolean mShowing;
    private IBannerAdListener mListener;
    /**
     * Set by show and cleared by hide; a load that finishes after hide finds it null and attaches
     * nothing.
     */
    private ViewGroup mContainer;

    public ToponBannerAd(Activity activity, String posId) {
        mPosId = posId;
        mActivity = activity;
    }

    /**
     * Runs once per view, from show; the view is built with the stored activity, while its size
     * comes from the activity passed to show.
     */
    private void init(Activity activity) {
        mBannerView = new ATBannerView(mActivity);
        mBannerView.setPlacementId(mPosId);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.d(TAG, "[topon banner ad onBannerLoaded] ");
                if (mListener != null) {
                    mListener.onAdLoaded();
                }

                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "sdk_request_ad_success";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.BANNER;
                adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                adsEventInfo.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(adsEventInfo);
                // Attaching happens here rather than in show, so the container is left as it was
                // until an ad is actually available.
                addContainerView(mBannerView);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.e(TAG, "[topon banner ad onBannerFailed] error" + adError.printStackTrace());
                if (mListener != null) {
                    // The SDK's error code arrives as a String and is parsed to an int for the app
                    // listener.
                    mListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }

                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "sdk_request_ad_failed";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.BANNER;
                adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                adsEventInfo.adPosId = mPosId;
                adsEventInfo.msg = adError.getFullErrorInfo();
                ZeusAdsAnalytics.adEvent(adsEventInfo);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[topon banner ad onBannerClicked] ");
                if (mListener != null) {
                    mListener.onAdClick(AdPlatform.TOPON_AD, mScene);
                }

                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "click_ad";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.BANNER;
                adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                // Click and show events also record which underlying ad network served the banner,
                // taken from the ATAdInfo.
                adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(atAdInfo.getNetworkFirmId());
                adsEventInfo.adSourcePosId = atAdInfo.getNetworkPlacementId();
                adsEventInfo.adExtraPosId = atAdInfo.getAdsourceId();
                adsEventInfo.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(adsEventInfo);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[topon banner ad onBannerShow] ");
                mShowing = true;
                if (mListener != null) {
                    mListener.onAdShow(AdPlatform.TOPON_AD, mScene);
                }

                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "show_ad";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.BANNER;
                adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(atAdInfo.getNetworkFirmId());
                adsEventInfo.adSourcePosId = atAdInfo.getNetworkPlacementId();
                adsEventInfo.adExtraPosId = atAdInfo.getAdsourceId();
                // Only the show event carries ecpm, publisher revenue and currency.
                adsEventInfo.ecpm = (float) atAdInfo.getEcpm();
                adsEventInfo.revenue = atAdInfo.getPublisherRevenue().floatValue();
                adsEventInfo.currency = atAdInfo.getCurrency();
                adsEventInfo.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(adsEventInfo);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[topon banner ad onBannerClose] ");
                // Clearing the flag here keeps a later hide from sending a second onAdClose.
                mShowing = false;
                if (mListener != null) {
                    mListener.onAdClose(AdPlatform.TOPON_AD, mScene);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                // Auto-refresh success and failure are only logged; neither the listener nor
                // analytics is told.
                LogUtils.d(TAG, "[topon banner ad onBannerAutoRefreshed] ");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtils.d(TAG, "[topon banner ad onBannerAutoRefreshFail] " + adError.printStackTrace());
            }
        });

        // The banner keeps a 6.4:1 width-to-height ratio at full screen width, or at half width in
        // landscape games. For example, a 1080 px wide screen gives 1080 × 168 px, and a 2400 px
        // landscape screen gives 1200 × 187 px.
        float scale = 6.4F;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (ZeusSDK.getInstance().isLandscapeGame()) {
            width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        }
        int height = (int) (width / scale);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width, height, Gravity.CENTER);// 居中
        mBannerView.setLayoutParams(layoutParams);
    }

    @Override
    public void setAdListener(IBannerAdListener iBannerAdListener) {
        mListener = iBannerAdListener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String scene) {
        mScene = scene;
        mContainer = viewGroup;
        // Repeat calls reuse the existing view and just load again, with the new scene and
        // container.
        if (mBannerView == null) {
            init(activity);
        }
        loadAd();
    }

    /**
     * Logs the sdk_request_ad event before asking the SDK to load; if this is called before show,
     * the view is null and the listener gets error -1 instead.
     */
    public void loadAd() {
        if (mBannerView != null) {
            LogUtils.d(TAG, "[topon banner ad posId] " + mPosId);

            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.BANNER;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);

            mBannerView.loadAd();
        } else {
            LogUtils.e(TAG, "[topon banner ad is null] ");
            if (mListener != null) {
                mListener.onAdError(-1, "topon banner ad is null.");
            }
        }
    }

    private void addContainerView(View bannerView) {
        if (mContainer == null || bannerView == null) {
            return;
        }
        // Views already in the container are removed so only the banner remains, and then the
        // container is made visible.
        mContainer.removeAllViews();
        mContainer.addView(bannerView);
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
            mContainer = null;
        }

        // Sends onAdClose only if a show was reported and not yet closed, so hiding a banner that
        // never showed stays silent.
        if (mShowing) {
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mScene);
            }
        }
    }

    @Override
    public void destroy() {
        // hide runs first so a showing banner still reports its close before the listener is
        // cleared.
        hide();
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        mListener = null;
        mActivity = null;
    }
}
