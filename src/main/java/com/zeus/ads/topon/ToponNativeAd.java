/*
 * Adapts a TopOn ATNative loader to the Zeus native ad interface: one placement for one activity.
 * load() requests one native ad, guarded like the other TopOn ads by a loading flag and an
 * 8-second timeout. show() renders the ad into the caller's container with the layout of
 * ToponNativeInterstitialAd, this class being the renderer; the impression and clicks go to the
 * listener and to analytics. hide() takes the ad down, releases it and preloads the next one.
 */
package com.zeus.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.topon.utils.TopOnAdUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ToponNativeAd implements INativeAd, ATNativeAdRenderer<CustomNativeAd> {

    private static final String TAG = ToponNativeAd.class.getName();
    private static final int LOADING_TIMEOUT = 1;

    private Activity mActivity;
    private String mPosId;
    private String mScene;
    private ATNative mATNativeLoader;
    private NativeAd mNativeAd;
    private View mNativeAdView;
    private ViewGroup mContainer;
    private INativeAdListener mListener;
    private OnAdLoadListener mLoadListener;
    private boolean mLoading;
    private boolean mShowing;
    private Handler mHandler;
    private List<View> mClickView = new ArrayList<View>();

    private ATNativeDislikeListener mATNativeDislikeListener = new ATNativeDislikeListener() {
        @Override
        public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
            hide();
        }
    };

    private ATNativeEventListener mATNativeEventListener = new ATNativeEventListener() {
        @Override
        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
            LogUtils.d(TAG, "[topon native ad onAdImpressed] ");
            mShowing = true;
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mScene);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "show_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.NATIVE;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(entity.getNetworkFirmId());
            adsEventInfo.adSourcePosId = entity.getNetworkPlacementId();
            adsEventInfo.adExtraPosId = entity.getAdsourceId();
            adsEventInfo.ecpm = (float) entity.getEcpm();
            adsEventInfo.revenue = entity.getPublisherRevenue().floatValue();
            adsEventInfo.currency = entity.getCurrency();
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
            LogUtils.d(TAG, "[topon native ad onAdClicked] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mScene);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "click_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.NATIVE;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(entity.getNetworkFirmId());
            adsEventInfo.adSourcePosId = entity.getNetworkPlacementId();
            adsEventInfo.adExtraPosId = entity.getAdsourceId();
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onAdVideoStart(ATNativeAdView view) {
            LogUtils.d(TAG, "[topon native ad onAdVideoStart] ");
        }

        @Override
        public void onAdVideoEnd(ATNativeAdView view) {
            LogUtils.d(TAG, "[topon native ad onAdVideoEnd] ");
        }

        @Override
        public void onAdVideoProgress(ATNativeAdView view, int progress) {
            LogUtils.d(TAG, "[topon native ad onAdVideoProgress] " + progress);
        }
    };

    public ToponNativeAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == LOADING_TIMEOUT) {
                    mLoading = false;
                }
            }
        };
        init();
    }

    private void init() {
        mNativeAdView = LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("zeus_ads_topon_layout_native_interstitial_item", "layout", mActivity.getPackageName()), null, false);
        mATNativeLoader = new ATNative(mActivity, mPosId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtils.d(TAG, "[topon native ad onNativeAdLoaded] ");
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mLoading = false;
                if (mATNativeLoader != null) {
                    mNativeAd = mATNativeLoader.getNativeAd();
                    if (mNativeAd != null) {
                        mNativeAd.setDislikeCallbackListener(mATNativeDislikeListener);
                        mNativeAd.setNativeEventListener(mATNativeEventListener);
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoaded();
                        }
                        AdsEventInfo adsEventInfo = new AdsEventInfo();
                        adsEventInfo.eventName = "sdk_request_ad_success";
                        adsEventInfo.scene = mScene;
                        adsEventInfo.adType = AdType.NATIVE;
                        adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                        adsEventInfo.adPosId = mPosId;
                        ZeusAdsAnalytics.adEvent(adsEventInfo);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdError(-1, "native ad is null");
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.d(TAG, "[topon native ad onNativeAdLoadFail] " + adError.printStackTrace());
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mLoading = false;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "sdk_request_ad_failed";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.NATIVE;
                adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                adsEventInfo.adPosId = mPosId;
                adsEventInfo.msg = adError.getFullErrorInfo();
                ZeusAdsAnalytics.adEvent(adsEventInfo);
            }
        });
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public boolean isReady() {
        return mNativeAd != null;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        mLoadListener = listener;
        if (mActivity == null) {
            return;
        }
        if (mShowing) {
            if (listener != null) {
                listener.onAdError(-1, "topon native ad is showing");
            }
            return;
        }
        if (mATNativeLoader == null) {
            init();
        }
        if (mLoading) {
            LogUtils.w(TAG, "[topon native ad is loading] " + mPosId);
            if (listener != null) {
                listener.onAdError(-1, "topon native ad is loading");
            }
        } else if (mNativeAd != null) {
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            mLoading = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.NATIVE;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
            mATNativeLoader.makeAdRequest();
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        mScene = scene;
        if (container == null || mNativeAd == null) {
            if (mListener != null) {
                mListener.onAdError(-1, "topon native ad is not ready,please load first.");
            }
            return;
        }
        mContainer = container;
        mContainer.removeAllViews();
        ATNativeAdView atNativeAdView = new ATNativeAdView(activity);
        mContainer.addView(atNativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNativeAd.renderAdView(atNativeAdView, this);
        mNativeAd.prepare(atNativeAdView, mClickView, null);
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
            mContainer = null;
        }
        if (mShowing) {
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mScene);
            }
            if (mNativeAd != null) {
                mNativeAd.destory();
                mNativeAd = null;
            }
            load(null);
        }
    }

    @Override
    public void destroy() {
        hide();
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
        }
        mListener = null;
        mLoadListener = null;
        mActivity = null;
    }

    @Override
    public View createView(Context context, int networkType) {
        if (mNativeAdView.getParent() != null) {
            ((ViewGroup) mNativeAdView.getParent()).removeView(mNativeAdView);
        }
        return mNativeAdView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        mClickView.clear();
        TextView title = view.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_title", "id", mActivity.getPackageName()));
        TextView desc = view.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_desc", "id", mActivity.getPackageName()));
        Button ctaButton = view.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_install_btn", "id", mActivity.getPackageName()));
        FrameLayout imageArea = view.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_content_image_area", "id", mActivity.getPackageName()));
        FrameLayout iconArea = view.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_image", "id", mActivity.getPackageName()));

        imageArea.removeAllViews();
        iconArea.removeAllViews();
        ATNativeImageView iconView = new ATNativeImageView(mActivity);
        iconView.setImage(customNativeAd.getIconImageUrl());
        iconArea.addView(iconView);
        ATNativeImageView mainImageView = new ATNativeImageView(mActivity);
        mainImageView.setImage(customNativeAd.getMainImageUrl());
        mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageArea.addView(mainImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        title.setText(customNativeAd.getTitle());
        desc.setText(customNativeAd.getDescriptionText());
        ctaButton.setText(customNativeAd.getCallToActionText());

        mClickView.add(ctaButton);
        mClickView.add(mainImageView);
    }
}
