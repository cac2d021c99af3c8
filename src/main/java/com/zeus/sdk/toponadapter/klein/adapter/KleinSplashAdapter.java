/*
 * Adapts a Klein splash placement to the AnyThink custom splash adapter contract.
 * loadCustomNetworkAd reads the app and unit ids from the server extras and initializes the Klein
 * SDK through KleinAdapterManager if needed. It then builds a placement request and asks
 * KleinManager to prepare an ad. Load results go to mLoadListener and are recorded in mLoaded,
 * which isAdReady reports. show passes display to KleinManager and turns its event codes into
 * impression, click and dismiss callbacks on mImpressionListener, so it should follow a successful
 * load.
 */
package com.zeus.sdk.toponadapter.klein.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.sdk.toponadapter.klein.AdEventCode;
import com.zeus.sdk.toponadapter.klein.KleinAdapterManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KleinSplashAdapter extends CustomSplashAdapter {

    private static final String TAG = KleinSplashAdapter.class.getName();
    /**
     * True after the prepare callback succeeds and false after it fails; it is also cleared once
     * the ad reports it was shown, so isAdReady turns false after one display.
     */
    private boolean mLoaded = false;
    private String mSplashId;
    /**
     * JSON request body cached on the instance and built from mSplashId only while empty, so later
     * loads on the same adapter reuse the first request.
     */
    private String data;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        String appId = null;
        if (serverExtras.containsKey("app_id")) {
            appId = (String) serverExtras.get("app_id");
        }

        if (serverExtras.containsKey("unit_id")) {
            mSplashId = (String) serverExtras.get("unit_id");
        }

        // Initialization is skipped once KleinAdapterManager reports it done, so appId only
        // matters on the first load.
        if(!KleinAdapterManager.getInstance().isHasInit()){
            KleinAdapterManager.getInstance().initKleinSDK(context,appId);
        }
        startLoad(context);
    }
    private void startLoad(final Context context) {

        if (TextUtils.isEmpty(data)) {
            JSONObject jsonData = new JSONObject();
            JSONArray placements = new JSONArray();
            try {
                JSONObject placement = new JSONObject();
                // mSplashId must be a decimal integer string, since only JSONException is caught
                // here. For unit_id "123" the body becomes
                // {"placements":[{"pos_id":123,"ad_count":1}]}.
                placement.put("pos_id", Integer.parseInt(mSplashId));
                placement.put("ad_count", 1);
                placements.put(placement);
                jsonData.put("placements", placements);
                data = jsonData.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        LogUtils.d(TAG, "request data = " + data);
        // The prepare request runs 500 ms later through ZeusSDK.post, using the mFetchAdTimeout
        // inherited from the parent adapter.
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                KleinManager.getInstance().prepareAD(context, data, mFetchAdTimeout, false, new KleinResponseCallback() {
                    @Override
                    public void onSuccess(int code) {
                        mLoaded = true;
                        LogUtils.d(TAG, "splash ad load success,code = " + code);
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        mLoaded = false;
                        LogUtils.d(TAG, "splash ad load fail,code = " + code);
                        if (mLoadListener != null) {
                            // The numeric failure code becomes the error code string, and the
                            // message is empty.
                            mLoadListener.onAdLoadError("" + code, "");
                        }
                    }

                    @Override
                    public void onEvent(int code) {
                        LogUtils.d(TAG, "splash ad onEvent,code = " + code);
                    }
                });
            }
        },500L);

    }


    @Override
    public void destory() {

    }

    @Override
    public String getNetworkPlacementId() {
        return mSplashId;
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
    public void show(Activity activity, ViewGroup container) {

        // onSuccess and onFail only log; every listener callback comes from the onEvent codes.
        KleinManager.getInstance().showAD(activity, 1, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                LogUtils.d(TAG, "splash ad show onSuccess = " + code);
            }

            @Override
            public void onFail(int code) {
                LogUtils.d(TAG, "splash ad onFail,code = " + code);
            }

            @Override
            public void onEvent(int code) {
                LogUtils.d(TAG, "splash ad show onEvent,code = " + code);
                switch (code) {
                    // A successful show uses up the prepared ad, so mLoaded is cleared and
                    // isAdReady stays false until the next load succeeds.
                    case AdEventCode.KLSplashAdEvent_AdShowSucc:
                    //splash展现
                        mLoaded = false;

                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdShow();
                        }

                        break;
                    case AdEventCode.KLSplashAdEvent_AdPlayCompletion:

                        break;
                    // Both skip and show-finish report onSplashAdDismiss; play completion reports
                    // nothing.
                    case AdEventCode.KLSplashAdEvent_AdSkip:
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                        break;
                    case AdEventCode.KLSplashAdEvent_AdTap:
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdClicked();
                        }
                        break;

                    case AdEventCode.KLSplashAdEvent_AdShowFinish:
                    //splash 被关闭
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }
}
