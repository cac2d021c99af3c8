/*
 * Wraps an ATRewardVideoAd behind the IRewardVideoAd interface, so callers load, check and show
 * rewarded videos, and each step is reported to the caller's listeners and to ZeusAdsAnalytics.
 * load() starts one request at a time, guarded by mLoading, which is cleared by the SDK's load
 * callbacks or by an 8-second main-thread timeout. The anonymous ATRewardVideoListener is the only
 * path back from the SDK: it forwards events to mLoadListener or mListener and records the reward
 * flag. Closing an ad decides reward or failure 500 ms later from that flag and then starts a
 * preload. load() must succeed before show(); destroy() drops the SDK object and both listeners.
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
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.topon.utils.TopOnAdUtils;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

public class ToponRewardVideoAd implements IRewardVideoAd {

    private static final String TAG = ToponRewardVideoAd.class.getName();
    /**
     * Message code posted to mHandler when a load begins; receiving it means the request is
     * treated as timed out.
     */
    private static final int LOADING_TIMEOUT = 1;
    /**
     * True while a request is in flight, so a second load() is rejected instead of issuing a
     * duplicate SDK request.
     */
    private boolean mLoading = false;
    /**
     * Set by onReward or by the end of playback, reset in show() and after the close decision.
     */
    private boolean mOnReward;
    private String mScene;

    /**
     * Held weakly so this wrapper does not keep the activity alive; load() quietly does nothing
     * once it has been collected.
     */
    private WeakReference<Activity> mReference;
    private Handler mHandler;
    private IRewardVideoAdListener mListener;
    private ATRewardVideoAd mATRewardVideoAd;
    private OnAdLoadListener mLoadListener;
    private String mPosId;

    public ToponRewardVideoAd(Activity activity, String posId) {
        mReference = new WeakReference<>(activity);
        mPosId = posId;
        init(activity);

        // Runs on the main looper; if the SDK never calls back, the timeout message clears
        // mLoading so later load() calls are not blocked forever.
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
        // The listener field's initializer runs before the constructor body, so
        // mATRewardVideoListener is already non-null when the constructor calls init().
        mATRewardVideoAd = new ATRewardVideoAd(activity, mPosId);
        mATRewardVideoAd.setAdListener(mATRewardVideoListener);
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        if (mATRewardVideoAd != null && mATRewardVideoAd.isAdReady()) {
            LogUtils.d(TAG, "[topon reward video ad is ready] true");
            ready = true;
        }
        return ready;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        // The listener is stored even when the method returns early below, so an earlier load
        // listener is replaced either way.
        mLoadListener = listener;
        if (mReference == null || mReference.get() == null) {
            return;
        }
        // After destroy() the SDK object is null; it is rebuilt here from the weakly held
        // activity.
        if (mATRewardVideoAd == null) {
            init(mReference.get());
        }

        if (mATRewardVideoAd != null) {
            // An ad already cached by the SDK is reported as loaded at once, with no new request
            // and no analytics event.
            if (mATRewardVideoAd.isAdReady()) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                }
            } else {
                // mLoadListener already points at this caller, so besides the -1 error it will
                // also receive the outcome of the request still in flight.
                if (mLoading) {
                    LogUtils.w(TAG, "[topon reward video ad is loading] " + mPosId);
                    if (listener != null) {
                        listener.onAdError(-1, "topon video ad is loading");
                    }
                } else {
                    mLoading = true;
                    if (mHandler != null) {
                        // 8 * 1000 gives an 8000 ms timeout; it is cancelled in both load
                        // callbacks.
                        mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8 * 1000);
                    }
                    AdsEventInfo adsEventInfo = new AdsEventInfo();
                    adsEventInfo.eventName = "sdk_request_ad";
                    adsEventInfo.scene = mScene;
                    adsEventInfo.adType = AdType.VIDEO;
                    adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                    adsEventInfo.adPosId = mPosId;
                    ZeusAdsAnalytics.adEvent(adsEventInfo);
                    // Asynchronous; the result arrives through onRewardedVideoAdLoaded or
                    // onRewardedVideoAdFailed.
                    mATRewardVideoAd.load();
                }
            }
        }
    }

    @Override
    public void show(Activity activity, String scene) {
        mScene = scene;
        if (mATRewardVideoAd != null && mATRewardVideoAd.isAdReady()) {
            // An empty scene id falls back to the plain show(activity) call below.
            String sceneId = TopOnAdUtils.getSceneId(AdType.VIDEO, mPosId, mScene);
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "call_show_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.VIDEO;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
            // Cleared before every show so a reward from a previous playback cannot carry over
            // into this one.
            mOnReward = false;
            if (TextUtils.isEmpty(sceneId)) {
                mATRewardVideoAd.show(activity);
            } else {
                LogUtils.d(TAG, "[show video with scene] sceneId = " + sceneId + " ;eventType = " + mScene);
                mATRewardVideoAd.show(activity, sceneId);
            }
        } else {
            if (mListener != null) {
                // Errors from show go to the ad listener, not to the load listener.
                mListener.onAdError(-1, "topon video ad is not ready,please load first.");
            }
        }
    }

    @Override
    public void destroy() {
        // The handler and mLoading are left as they are; the next load() recreates the SDK object
        // through init().
        mATRewardVideoAd = null;
        mListener = null;
        mLoadListener = null;
    }

    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "观看完整视频获得奖励！";
    private ATRewardVideoListener mATRewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            LogUtils.d(TAG, "[topon video ad onAdLoad] ");
            if (mHandler != null) {
                // Passing null removes every pending message, which drops the timeout posted by
                // load().
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            if (mLoadListener != null) {
                mLoadListener.onAdLoaded();
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad_success";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.VIDEO;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            LogUtils.d(TAG, "topon video ad onRewardedVideoAdFailed : " + adError.printStackTrace());
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            if (mLoadListener != null) {
                // The SDK reports its error code as a string, which is converted to int for
                // OnAdLoadListener.
                mLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad_failed";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.VIDEO;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            adsEventInfo.msg = adError.getFullErrorInfo();
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon video ad onVideoStart] ");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mScene);
                mListener.onVideoPlayStart();
            }
            // The hint toast is shown only when the stored "adguide" flag is true.
            if (ZeusStorageManager.getInstance().getBoolean("adguide")) {
                ToastUtils.showToast(REWARD_SCENE_PLAY_COMPLETE_TIPS);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "show_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.VIDEO;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(atAdInfo.getNetworkFirmId());
            adsEventInfo.adSourcePosId = atAdInfo.getNetworkPlacementId();
            adsEventInfo.adExtraPosId = atAdInfo.getAdsourceId();
            // The eCPM is narrowed to float and the publisher revenue converted with floatValue()
            // to fit the event fields.
            adsEventInfo.ecpm = (float) atAdInfo.getEcpm();
            adsEventInfo.revenue = atAdInfo.getPublisherRevenue().floatValue();
            adsEventInfo.currency = atAdInfo.getCurrency();
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon video ad onVideoCompletion] ");
            if (mListener != null) {
                mListener.onVideoPlayFinish();
            }
            // Reaching the end of playback counts as earning the reward, as does the SDK's
            // onReward callback.
            mOnReward = true;
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "play_finish";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.VIDEO;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(atAdInfo.getNetworkFirmId());
            adsEventInfo.adSourcePosId = atAdInfo.getNetworkPlacementId();
            adsEventInfo.adExtraPosId = atAdInfo.getAdsourceId();
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            // A play failure is only logged; no listener is told, so the outcome is decided when
            // the ad closes.
            LogUtils.e(TAG, "onRewardedVideoAdPlayFailed :" + adError.printStackTrace());
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon video ad onAdClose]");
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mScene);
            }
            // The decision waits 500 ms after onAdClose, so an onReward arriving within that
            // window still counts; the flag is then reset for the next show.
            ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnReward) {
                        if (mListener != null) {
                            mListener.onAdReward();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onAdRewardFailed();
                        }
                    }
                    mOnReward = false;
                }
            }, 500);
            // Preloads the next ad with a null listener, which also clears mLoadListener, so
            // nobody is notified of this load's outcome.
            load(null);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon reward video ad onRewardedVideoAdPlayClicked] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mScene);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "click_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.VIDEO;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(atAdInfo.getNetworkFirmId());
            adsEventInfo.adSourcePosId = atAdInfo.getNetworkPlacementId();
            adsEventInfo.adExtraPosId = atAdInfo.getAdsourceId();
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            LogUtils.d(TAG, "[topon reward video ad onReward] ");
            // Only sets the flag; the reward is delivered to mListener when the ad closes.
            mOnReward = true;
        }
    };

}
