/*
 * Adapts a TopOn ATInterstitial to the Zeus full-screen video ad interface, wrapping one placement
 * for one activity. load() requests an ad unless one is already ready, loading or being shown, and
 * the SDK listener reports the outcome to the OnAdLoadListener kept from the last load call.
 * show() plays a ready ad, optionally under a scenario id, and the listener forwards show, click,
 * close and video events to the IFullScreenVideoAdListener. Each request, show and outcome is also
 * sent as an analytics event tagged with placement and scene. Closing an ad clears the showing
 * flag and starts a fresh preload.
 */
package com.zeus.ads.topon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.topon.utils.TopOnAdUtils;
import com.zeus.log.api.LogUtils;

public class ToponFullscreenVideoAd implements IFullScreenVideoAd {

    private static final String TAG = ToponFullscreenVideoAd.class.getName();
    private Activity mActivity;
    private ATInterstitial mInterstitialVideoAd;
    private String mPosId;
    /**
     * True from the SDK show callback until its close callback; while set, load() refuses with
     * error -1.
     */
    private boolean mShowing = false;

    private Handler mHandler;
    private static final int LOADING_TIMEOUT = 1;
    /**
     * Guards against overlapping requests: set when a request starts and cleared by either load
     * callback or by the LOADING_TIMEOUT message.
     */
    private boolean mLoading = false;
    /**
     * Holds the listener of the most recent load() call only; a later call, including the
     * load(null) after close, replaces it.
     */
    private OnAdLoadListener mLoadListener;


    private IFullScreenVideoAdListener mListener;
    private String mScene;

    public ToponFullscreenVideoAd(final Activity activity, final String posId) {
        mActivity = activity;
        mPosId = posId;
        // init runs before mHandler is assigned, which works because the atInterstitialListener
        // field initializer has already run, so the SDK gets a non-null listener.
        init(activity);

        // Bound to the main looper, so the timeout reset always runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == LOADING_TIMEOUT) {
                    // Ends the loading guard if the SDK has reported nothing within 8000 ms, so a
                    // lost callback cannot block every later load.
                    mLoading = false;
                }
            }
        };
    }

    private void init(Activity activity) {
        mInterstitialVideoAd = new ATInterstitial(activity, mPosId);
        mInterstitialVideoAd.setAdListener(atInterstitialListener);
    }

    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public boolean isReady() {
        // True only when the SDK object exists and has an ad cached; after destroy() it is always
        // false.
        boolean isReady = false;
        if (mInterstitialVideoAd != null && mInterstitialVideoAd.isAdReady()) {
            isReady = true;
            LogUtils.d(TAG, "[topon interstitial video ad is ready] " + isReady);
        }
        return isReady;
    }

    @Override
    public void load(OnAdLoadListener loadListener) {
        mLoadListener = loadListener;
        // After destroy() the activity is null, so every load is ignored without calling the
        // listener.
        if (null == mActivity) {
            return;
        }
        if (mShowing) {
            LogUtils.w(TAG, "[topon interstitial video ad is showing] ");
            if (loadListener != null) {
                loadListener.onAdError(-1, "topon interstitial video ad is showing");
            }
            return;
        }
        if (null == mInterstitialVideoAd) {
            init(mActivity);
        }
        if (null == mInterstitialVideoAd) {
            return;
        }

        boolean isReady = mInterstitialVideoAd.isAdReady();
        // A cached ad is reported as loaded at once, with no new request and no sdk_request_ad
        // event.
        if (isReady) {
            // 已加载广告
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        } else {
            if (mLoading) {
                LogUtils.w(TAG, "[topon interstitial video ad is loading] " + mPosId);
                if (loadListener != null) {
                    loadListener.onAdError(-1, "topon interstitial video ad is loading");
                }
            } else {
                // Example: a load at 0 ms posts the timeout for 8000 ms; if the SDK answers at
                // 3000 ms the callback removes the message, otherwise at 8000 ms mLoading drops to
                // false and the next load() issues a new request.
                mLoading = true;
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
                }

                AdsEventInfo entity = new AdsEventInfo();
                entity.eventName = "sdk_request_ad";
                entity.scene = mScene;
                entity.adType = AdType.FULLSCREEN_VIDEO;
                entity.adPlat = AdPlatform.TOPON_AD;
                entity.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(entity);

                mInterstitialVideoAd.load();
            }
        }
    }

    @Override
    public void show(Activity activity, String scene) {
        mScene = scene;
        if (mInterstitialVideoAd != null && mInterstitialVideoAd.isAdReady()) {
            LogUtils.d(TAG, "[to show topon interstitial video ad] ");
            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "call_show_ad";
            entity.scene = mScene;
            entity.adType = AdType.FULLSCREEN_VIDEO;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entity);

            // The scene is mapped to a TopOn scenario id; when none is found the ad is shown
            // without one.
            String adPosition = TopOnAdUtils.getSceneId(AdType.FULLSCREEN_VIDEO, mPosId, mScene);
            if (TextUtils.isEmpty(adPosition)) {
                mInterstitialVideoAd.show(activity);
            } else {
                mInterstitialVideoAd.show(activity, adPosition);
            }
        } else {
            // A not-ready show is reported through the ad listener, not the load listener, and no
            // call_show_ad event is sent.
            if (mListener != null) {
                mListener.onAdError(-1, "topon interstitial video ad is not ready,please load first.");
            }
        }
    }

    @Override
    public void destroy() {
        // Only references are dropped; afterwards load() returns early and show() reports not
        // ready.
        mInterstitialVideoAd = null;
        mActivity = null;
        mListener = null;
        mLoadListener = null;
    }

    private ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        public void onInterstitialAdLoaded() {
            LogUtils.d(TAG, "topon interstitial video ad onInterstitialAdLoaded");
            mLoading = false;
            if (mHandler != null) {
                // Cancels the pending LOADING_TIMEOUT; null removes every message on this handler,
                // and the code here only ever posts that one.
                mHandler.removeCallbacksAndMessages(null);
            }

            if (mLoadListener != null) {
                mLoadListener.onAdLoaded();
            }

            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "sdk_request_ad_success";
            entity.scene = mScene;
            entity.adType = AdType.FULLSCREEN_VIDEO;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entity);
        }


        public void onInterstitialAdLoadFail(AdError adError) {
            LogUtils.d(TAG, "topon interstitial video ad onInterstitialAdLoadFail : " + adError.printStackTrace());
            mLoading = false;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

            if (mLoadListener != null) {
                // The SDK gives the code as a string, which is parsed into the int that
                // OnAdLoadListener expects.
                mLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }

            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "sdk_request_ad_failed";
            entity.scene = mScene;
            entity.adType = AdType.FULLSCREEN_VIDEO;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.adPosId = mPosId;
            entity.msg = adError.getFullErrorInfo();
            ZeusAdsAnalytics.adEvent(entity);
        }


        public void onInterstitialAdClicked(ATAdInfo entity) {
            LogUtils.d(TAG, "[topon interstitial video ad onInterstitialAdClicked] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mScene);
            }

            // 埋点
            AdsEventInfo entry = new AdsEventInfo();
            entry.eventName = "click_ad";
            entry.scene = mScene;
            entry.adType = AdType.FULLSCREEN_VIDEO;
            entry.adPlat = AdPlatform.TOPON_AD;
            entry.adSourcePlat = TopOnAdUtils.getNetWorkName(entity.getNetworkFirmId());
            entry.adSourcePosId = entity.getNetworkPlacementId();
            entry.adExtraPosId = entity.getAdsourceId();
            entry.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entry);
        }


        public void onInterstitialAdShow(ATAdInfo entity) {
            LogUtils.d(TAG, "[topon interstitial video ad onInterstitialAdShow] ");
            mShowing = true;
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mScene);
            }

            // 埋点
            AdsEventInfo entry = new AdsEventInfo();
            entry.eventName = "show_ad";
            entry.scene = mScene;
            entry.adType = AdType.FULLSCREEN_VIDEO;
            entry.adPlat = AdPlatform.TOPON_AD;
            entry.adSourcePlat = TopOnAdUtils.getNetWorkName(entity.getNetworkFirmId());
            entry.adSourcePosId = entity.getNetworkPlacementId();
            entry.adExtraPosId = entity.getAdsourceId();
            // Revenue data comes from the ATAdInfo of the shown ad, so only show_ad events carry
            // ecpm, revenue and currency.
            entry.ecpm = (float) entity.getEcpm();
            entry.revenue = entity.getPublisherRevenue().floatValue();
            entry.currency = entity.getCurrency();
            entry.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entry);
        }


        public void onInterstitialAdClose(ATAdInfo entity) {
            LogUtils.d(TAG, "[topon interstitial video ad onInterstitialAdClose] ");
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mScene);
            }
            // Preloads the next ad once the screen is free; passing null also drops the listener
            // from the previous load call, so this request's result reaches no caller.
            load(null);
        }


        public void onInterstitialAdVideoStart(ATAdInfo entity) {
            LogUtils.d(TAG, "[topon interstitial video ad onInterstitialAdVideoStart]");
            if (mListener != null) {
                mListener.onVideoPlayStart();
            }
        }


        public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            LogUtils.d(TAG, "[topon interstitial video ad onInterstitialAdVideoEnd]");
            if (mListener != null) {
                mListener.onVideoPlayFinish();
            }
        }


        public void onInterstitialAdVideoError(AdError adError) {
            LogUtils.d(TAG, "[topon interstitial video ad onInterstitialAdVideoError]" + adError.printStackTrace());
            if (mListener != null) {
                // Playback errors go to the ad listener, while load failures go to the load
                // listener.
                mListener.onAdError(Integer.parseInt(adError.getCode()),adError.getFullErrorInfo());
            }
        }
    };


}
