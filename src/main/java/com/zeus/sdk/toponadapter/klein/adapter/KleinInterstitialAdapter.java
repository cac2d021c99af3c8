/*
 * Bridges AnyThink's custom interstitial adapter contract to the Klein SDK. loadCustomNetworkAd
 * reads app_id and unit_id from the server extras. If the shared KleinAdapterManager reports the
 * SDK as initialized, it requests one ad for that position; otherwise it starts SDK
 * initialization. Load results set mLoaded, which isAdReady returns, and are reported to
 * mLoadListener. show hands the activity to the SDK, turns its display, tap and skip events into
 * impression-listener calls, and clears mLoaded once the ad is shown.
 */
package com.zeus.sdk.toponadapter.klein.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.sdk.toponadapter.klein.AdEventCode;
import com.zeus.sdk.toponadapter.klein.KleinAdapterManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KleinInterstitialAdapter extends CustomInterstitialAdapter {

    private static final String TAG = KleinInterstitialAdapter.class.getName();
    /**
     * Readiness flag: true after a successful load, and false after a failed load or once the ad
     * has been displayed.
     */
    private boolean mLoaded = false;
    /**
     * Klein position id as received in the unit_id extra; it must be a decimal integer string,
     * because startLoad parses it.
     */
    private String mInterstitialId;


    @Override
    public void show(Activity activity) {
        LogUtils.d(TAG, "show klein interstitial ad");
        KleinManager.getInstance().showAD(activity, 3, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                LogUtils.d(TAG, "interstitial ad show onSuccess = " + code);

            }

            @Override
            public void onFail(int code) {
                LogUtils.d(TAG, "interstitial ad onFail,code = " + code);
            }

            @Override
            public void onEvent(int code) {
                LogUtils.d(TAG, "interstitial ad show onEvent,code = " + code);
                // Only the show, tap and skip events are forwarded; every other event code is just
                // logged.
                switch (code) {
                    // Clearing mLoaded here makes isAdReady false after one display, so another
                    // load is needed before the next show.
                    case AdEventCode.KLSplashAdEvent_AdShowSucc:    //广告展示成功
                        mLoaded = false;
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdShow();
                        }
                        break;
                    case AdEventCode.KLSplashAdEvent_AdTap:         //广告点击
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                        break;
                    case AdEventCode.KLSplashAdEvent_AdSkip:        //广告跳过
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        String app_id = null;
        if (serverExtras.containsKey("app_id")) {
            // A missing app_id leaves it null for the init call, and a missing unit_id keeps the
            // id from an earlier load.
            app_id = (String) serverExtras.get("app_id");
        }
        if (serverExtras.containsKey("unit_id")) {
            mInterstitialId = (String) serverExtras.get("unit_id");
        }

        // The shared flag set by the init callback decides the branch, so the first call in a
        // fresh process takes the init branch.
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
            // For unit_id "1234" the request holds placements [{pos_id: 1234, ad_count: 1}],
            // asking for a single ad.
            placement.put("pos_id", Integer.parseInt(mInterstitialId));
            placement.put("ad_count", 1);
            placements.put(placement);

            jsonData.put("placements", placements);
            data = jsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "request data = " + data);

        KleinManager.getInstance().loadInterstitialAD(context, data, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                mLoaded = true;
                LogUtils.d(TAG, "interstitial ad load success,code = " + code);
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }


            @Override
            public void onFail(int code) {
                mLoaded = false;
                LogUtils.d(TAG, "interstitial ad load fail,code = " + code);
                if (mLoadListener != null) {
                    // The SDK's numeric code becomes the string error code (for example, 5 becomes
                    // "5"), with an empty message.
                    mLoadListener.onAdLoadError("" + code, "");
                }
            }

            @Override
            public void onEvent(int code) {
                LogUtils.d(TAG, "interstitial ad onEvent,code = " + code);
            }
        });
    }


    @Override
    public String getNetworkPlacementId() {
        return mInterstitialId;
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
