/*
 * Adapts a TopOn ATInterstitial to the Zeus interstitial ad interface, wrapping one placement for
 * one activity, like ToponFullscreenVideoAd does for full-screen video. load() requests an ad
 * unless one is ready, loading or being shown; show() plays a ready ad under the TopOn scenario of
 * the scene, if one is configured. Shown as a reward ad, it rewards a click, like
 * ToponNativeInterstitialAd: closing it then reports the reward, or its failure when the ad was not
 * clicked. Closing an ad starts a fresh preload.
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
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.topon.utils.TopOnAdUtils;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;

public class ToponInterstitialAd implements IInterstitialAd {

    private static final String TAG = ToponInterstitialAd.class.getName();
    private static final int LOADING_TIMEOUT = 1;
    private static final String INTERSTITIAL_GUIDE_HINT = "点击广告才能获得奖励！";

    private Activity mActivity;
    private ATInterstitial mInterstitialAd;
    private String mPosId;
    private String mScene;
    private boolean mShowing = false;
    private boolean mLoading = false;
    private boolean mIsReward;
    private boolean mOnReward;
    private Handler mHandler;
    private OnAdLoadListener mLoadListener;
    private IInterstitialAdListener mListener;

    public ToponInterstitialAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
        init(activity);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == LOADING_TIMEOUT) {
                    mLoading = false;
                }
            }
        };
    }

    private void init(Activity activity) {
        mInterstitialAd = new ATInterstitial(activity, mPosId);
        mInterstitialAd.setAdListener(atInterstitialListener);
    }

    @Override
    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public boolean isReady() {
        boolean isReady = false;
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            isReady = true;
            LogUtils.d(TAG, "[topon interstitial ad is ready] " + isReady);
        }
        return isReady;
    }

    @Override
    public void load(OnAdLoadListener loadListener) {
        mLoadListener = loadListener;
        if (null == mActivity) {
            return;
        }
        if (mShowing) {
            LogUtils.w(TAG, "[topon interstitial ad is showing] ");
            if (loadListener != null) {
                loadListener.onAdError(-1, "topon interstitial ad is showing");
            }
            return;
        }
        if (null == mInterstitialAd) {
            init(mActivity);
        }
        if (mInterstitialAd.isAdReady()) {
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        } else if (mLoading) {
            LogUtils.w(TAG, "[topon interstitial ad is loading] " + mPosId);
            if (loadListener != null) {
                loadListener.onAdError(-1, "topon interstitial ad is loading");
            }
        } else {
            mLoading = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
            }

            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "sdk_request_ad";
            entity.scene = mScene;
            entity.adType = AdType.INTERSTITIAL;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entity);

            mInterstitialAd.load();
        }
    }

    @Override
    public void show(Activity activity, String scene, boolean isReward) {
        mScene = scene;
        mIsReward = isReward;
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            LogUtils.d(TAG, "[to show topon interstitial ad] isReward=" + isReward);
            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "call_show_ad";
            entity.scene = mScene;
            entity.adType = AdType.INTERSTITIAL;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.adPosId = mPosId;
            entity.isReward = mIsReward;
            ZeusAdsAnalytics.adEvent(entity);

            mOnReward = false;
            String adPosition = TopOnAdUtils.getSceneId(AdType.INTERSTITIAL, mPosId, mScene);
            if (TextUtils.isEmpty(adPosition)) {
                mInterstitialAd.show(activity);
            } else {
                mInterstitialAd.show(activity, adPosition);
            }
        } else {
            if (mListener != null) {
                mListener.onAdError(-1, "topon interstitial ad is not ready,please load first.");
            }
        }
    }

    @Override
    public void destroy() {
        mInterstitialAd = null;
        mActivity = null;
        mListener = null;
        mLoadListener = null;
    }

    private ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        public void onInterstitialAdLoaded() {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdLoaded] ");
            mLoading = false;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mLoadListener != null) {
                mLoadListener.onAdLoaded();
            }

            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "sdk_request_ad_success";
            entity.scene = mScene;
            entity.adType = AdType.INTERSTITIAL;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entity);
        }

        public void onInterstitialAdLoadFail(AdError adError) {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdLoadFail] " + adError.printStackTrace());
            mLoading = false;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mLoadListener != null) {
                mLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }

            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "sdk_request_ad_failed";
            entity.scene = mScene;
            entity.adType = AdType.INTERSTITIAL;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.adPosId = mPosId;
            entity.msg = adError.getFullErrorInfo();
            ZeusAdsAnalytics.adEvent(entity);
        }

        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdClicked] ");
            mOnReward = true;
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mScene);
            }

            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "click_ad";
            entity.scene = mScene;
            entity.adType = AdType.INTERSTITIAL;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.isReward = mIsReward;
            entity.adSourcePlat = TopOnAdUtils.getNetWorkName(atAdInfo.getNetworkFirmId());
            entity.adSourcePosId = atAdInfo.getNetworkPlacementId();
            entity.adExtraPosId = atAdInfo.getAdsourceId();
            entity.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entity);
        }

        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdShow] ");
            mShowing = true;
            if (mIsReward && ZeusStorageManager.getInstance().getBoolean("adguide")) {
                ToastUtils.showToast(INTERSTITIAL_GUIDE_HINT);
            }
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mScene);
            }

            AdsEventInfo entity = new AdsEventInfo();
            entity.eventName = "show_ad";
            entity.scene = mScene;
            entity.adType = AdType.INTERSTITIAL;
            entity.adPlat = AdPlatform.TOPON_AD;
            entity.isReward = mIsReward;
            entity.adSourcePlat = TopOnAdUtils.getNetWorkName(atAdInfo.getNetworkFirmId());
            entity.adSourcePosId = atAdInfo.getNetworkPlacementId();
            entity.adExtraPosId = atAdInfo.getAdsourceId();
            entity.ecpm = (float) atAdInfo.getEcpm();
            entity.revenue = atAdInfo.getPublisherRevenue().floatValue();
            entity.currency = atAdInfo.getCurrency();
            entity.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(entity);
        }

        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdClose] ");
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mScene);
                if (mIsReward) {
                    if (mOnReward) {
                        mListener.onAdReward();
                    } else {
                        mListener.onAdRewardFailed();
                    }
                }
            }
            mOnReward = false;
            load(null);
        }

        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdVideoStart] ");
        }

        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdVideoEnd] ");
        }

        public void onInterstitialAdVideoError(AdError adError) {
            LogUtils.d(TAG, "[topon interstitial ad onInterstitialAdVideoError] " + adError.printStackTrace());
            if (mListener != null) {
                mListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
        }
    };
}
