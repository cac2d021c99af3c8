/*
 * Bridges AnyThink's custom rewarded-video adapter contract to the Klein SDK in the same way as
 * the interstitial adapter. It differs in loading through loadEncourageAD with a reward trigger in
 * the request and in showing with a different ad-type argument. During playback, the SDK's event
 * codes are translated into start, end, click, close and reward calls on mImpressionListener. The
 * ad stops counting as ready once it starts playing.
 */
package com.zeus.sdk.toponadapter.klein.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.sdk.toponadapter.klein.AdEventCode;
import com.zeus.sdk.toponadapter.klein.KleinAdapterManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KleinRewardVideoAdapter extends CustomRewardVideoAdapter {

    private static final String TAG = KleinRewardVideoAdapter.class.getName();
    /**
     * True from a successful load until the failed-load callback or the show-success event clears
     * it; isAdReady returns it.
     */
    private boolean mLoaded = false;
    /**
     * Position id taken from the unit_id extra; startLoad parses it as an int, so it must hold
     * decimal digits.
     */
    private String mRewardVideoId;


    @Override
    public void show(Activity activity) {
        LogUtils.d(TAG, "show klein reward video ad");
        KleinManager.getInstance().showAD(activity, 2, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                LogUtils.d(TAG, "reward ad show onSuccess = " + code);

            }

            @Override
            public void onFail(int code) {
                LogUtils.d(TAG, "reward ad onFail,code = " + code);
            }

            @Override
            public void onEvent(int code) {
                LogUtils.d(TAG, "reward ad show onEvent,code = " + code);
                // Event mapping: 3000 starts playback, 3001 ends it, 3004 is a click, 3003 closes,
                // and 909 grants the reward; any other code is only logged.
                switch (code) {
                    case AdEventCode.KLSplashAdEvent_AdShowSucc:                //广告展示成功
                        // Reset on display so the same loaded ad is not reported ready for a
                        // second show.
                        mLoaded = false;
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayStart();
                        }
                        break;
                    case AdEventCode.KLSplashAdEvent_AdPlayCompletion:        //广告播放完毕
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayEnd();
                        }
                        break;
                    case AdEventCode.KLSplashAdEvent_AdTap:                     //广告点击
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                        break;
                    case AdEventCode.KLSplashAdEvent_AdSkip:                    //广告跳过
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdClosed();
                        }
                        break;
                    case AdEventCode.KLSplashAdEvent_MeetTheRewardConditions:   //激励视频播放质量和时长都满足条件，可发奖励
                        if (mImpressionListener != null) {
                            // The reward is reported only on this event, separately from play
                            // completion or skip, so a listener cannot infer it from
                            // onRewardedVideoAdPlayEnd.
                            mImpressionListener.onReward();
                        }
                    default:
                        break;


                }
            }
        });
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        String app_id = null;
        // app_id matters only when init has not run yet; if it is absent, null is passed to
        // initKleinSDK.
        if (serverExtras.containsKey("app_id")) {
            app_id = (String) serverExtras.get("app_id");
        }

        if (serverExtras.containsKey("unit_id")) {
            mRewardVideoId = (String) serverExtras.get("unit_id");
        }

        // The shared init flag decides the branch, so in a fresh process the first call
        // initializes the SDK rather than loading.
        if (!KleinAdapterManager.getInstance().isHasInit()) {
            KleinAdapterManager.getInstance().initKleinSDK(context, app_id);
        } else {
            startLoad(context);
        }
    }

    private void startLoad(Context context) {
        JSONObject jsonData = new JSONObject();
        JSONArray placements = new JSONArray();
        String data = null;
        try {
            JSONObject placement = new JSONObject();
            // For unit_id "1234" the request holds placements [{pos_id: 1234, ad_count: 1}] plus
            // ad_reward_trigger 1.
            placement.put("pos_id", Integer.parseInt(mRewardVideoId));
            placement.put("ad_count", 1);
            placements.put(placement);

            jsonData.put("placements", placements);
            jsonData.put("ad_reward_trigger", 1);
            data = jsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "request data = " + data);

        KleinManager.getInstance().loadEncourageAD(context, data, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                mLoaded = true;
                LogUtils.d(TAG, "reward video ad load success,code = " + code);
                if (mLoadListener != null) {
                    // onAdCacheLoaded is sent after mLoaded is set, so isAdReady already returns
                    // true inside that callback.
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onFail(int code) {
                mLoaded = false;
                LogUtils.d(TAG, "reward video ad load fail,code = " + code);
                if (mLoadListener != null) {
                    // Load failures report the SDK code as a string error code with an empty
                    // message; for example, 5 becomes "5".
                    mLoadListener.onAdLoadError("" + code, "");
                }
            }

            @Override
            public void onEvent(int code) {
                LogUtils.d(TAG, "reward video ad onEvent,code = " + code);
            }
        });
    }


    @Override
    public String getNetworkPlacementId() {
        return mRewardVideoId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KleinAdapterManager.getInstance().getNetworkSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return KleinAdapterManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        return mLoaded;
    }

    @Override
    public void destory() {
    }


}
