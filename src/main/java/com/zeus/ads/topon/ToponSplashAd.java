/*
 * Wraps the TopOn splash SDK behind ISplashAd. show() inflates a layout into the host container,
 * builds an ATSplashAd and starts loading it. The splashAdListener field relays SDK callbacks to
 * the caller's ISplashAdListener and records an analytics event for request, success, failure,
 * show and click. show() must run before any callback, because init fills splashContainer and
 * mATSplashAd, which onAdLoaded needs to display the ad. The position id is either a plain
 * placement id or a JSON object naming one network source, and destroy() releases the SDK object
 * and drops the activity and listener references.
 */
package com.zeus.ads.topon;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.gdt.GDTATRequestInfo;
import com.anythink.network.ks.KSATRequestInfo;
import com.anythink.network.mintegral.MintegralATRequestInfo;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.topon.utils.TopOnAdUtils;
import com.zeus.ads.topon.utils.TopOnNetwork;
import com.zeus.log.api.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ToponSplashAd implements ISplashAd {

    private static final String TAG = ToponSplashAd.class.getName();
    /**
     * Starts as the constructor's raw id. If it is JSON, init replaces it with topon_splashId, so
     * later analytics events report the parsed id rather than the JSON text.
     */
    private String mPosId;
    private ATSplashAd mATSplashAd;
    /**
     * Ad slot inside the inflated layout. It is set by init and handed to the SDK in onAdLoaded,
     * so it must be assigned before loading finishes.
     */
    private FrameLayout splashContainer;
    private Activity mActivity;
    private ISplashAdListener mListener;
    private String mScene;
    private String mTitle;
    private String mDesc;
    private TextView mDesView;
    private TextView mTitleView;
    private ImageView mLogoIconView;
    private RelativeLayout mLogoView;

    /**
     * title and des are only displayed when both are non-empty. Otherwise init hides the whole
     * logo strip.
     */
    public ToponSplashAd(String posId, String title, String des) {
        this.mPosId = posId;
        this.mTitle = title;
        this.mDesc = des;
    }

    @Override
    public void setAdListener(ISplashAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, int defaultSplashResId, String scene) {
        // The scene and activity are stored before init because the listener callbacks read them
        // later, possibly after show() has returned.
        mScene = scene;
        mActivity = activity;
        init(activity, container, mTitle, mDesc);
        // The sdk_request_ad event is logged just before loadAd so that it pairs with the success
        // or failure event sent from the listener. Each call to show() inflates and adds a fresh
        // root to the container.
        if (mATSplashAd != null) {
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
            mATSplashAd.loadAd();
        }
    }

    /**
     * 必须调用初始化方法
     */
    private void init(final Activity activity, ViewGroup container, String title, String desc) {

        // The layout and view ids are resolved by name against the host package with
        // getIdentifier, so the resources can live in the app that bundles this module.
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        int lay = activity.getResources().getIdentifier("zeus_ads_topon_layout_splash_2", "layout",  activity.getPackageName());
        View root = inflater.inflate(lay, null);

        splashContainer = root.findViewById(activity.getResources().getIdentifier("zeus_ads_topon_splash_container", "id",  activity.getPackageName()));
        mLogoView = root.findViewById(activity.getResources().getIdentifier("zeus_ads_topon_splash_logo_view", "id",  activity.getPackageName()));
        if (mLogoView != null) {
            mLogoView.setVisibility(View.VISIBLE);
        }
        mDesView = root.findViewById(activity.getResources().getIdentifier("zeus_ads_topon_splash_desc", "id",  activity.getPackageName()));
        mTitleView = root.findViewById(activity.getResources().getIdentifier("zeus_ads_topon_splash_title", "id",  activity.getPackageName()));
        mLogoIconView = root.findViewById(activity.getResources().getIdentifier("zeus_ads_topon_splash_logo", "id",  activity.getPackageName()));

        // One empty text hides the strip entirely. Otherwise the title is cut to 8 characters and
        // the description to 13. For example, a 10-character title keeps its first 8 characters.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            mLogoView.setVisibility(View.GONE);
        } else {
            if (title.length() > 8) {
                title = title.substring(0, 8);
            }
            if (desc.length() > 13) {
                desc = desc.substring(0, 13);
            }
            mTitleView.setText(title);
            mDesView.setText(desc);
            // Any failure to read the app icon, such as the package lookup throwing, is only
            // printed. The icon view then keeps whatever image the layout gave it.
            try {
                PackageManager packageManager = activity.getPackageManager();
                Drawable applicationIcon = packageManager.getApplicationIcon(
                        activity.getPackageName());
                if (applicationIcon != null && mLogoIconView != null) {
                    mLogoIconView.setImageDrawable(applicationIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The root fills the container before the SDK object exists, so the logo strip shows while
        // the ad loads.
        container.addView(root, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // JSON is recognised only by the surrounding braces. A form like
        // {"topon_splashId":"a","topon_networkId":n,"topon_adSourceId":"s","network_params":{...}}
        // takes this branch, and anything else goes straight to the plain constructor below.
        if (!TextUtils.isEmpty(mPosId) && mPosId.startsWith("{") && mPosId.endsWith("}")) {
            try {
                JSONObject splashPosModel = new JSONObject(mPosId);
                // mPosId is overwritten before the remaining keys are read. If a later key is
                // missing, the JSONException is caught and the fallback constructor still uses
                // this parsed id.
                mPosId = splashPosModel.getString("topon_splashId");
                int networkFirmId = splashPosModel.getInt("topon_networkId");
                String adSourceId = splashPosModel.getString("topon_adSourceId");
                LogUtils.d(TAG, "topon_splashId = " + mPosId + "; topon_networkId = " + networkFirmId + "; topon_adSourceId = " + adSourceId);
                JSONObject networkParams = splashPosModel.getJSONObject("network_params");
                if (!TextUtils.isEmpty(mPosId)) {
                    // The SDK is given an explicit network source only when request info could be
                    // built. The return skips the fallback assignment, which would otherwise
                    // replace this object.
                    ATMediationRequestInfo atMediationRequestInfo = getATMediationRequestInfo(networkParams, networkFirmId, adSourceId);
                    if (atMediationRequestInfo != null) {
                        mATSplashAd = new ATSplashAd(activity, mPosId, atMediationRequestInfo, splashAdListener, 5000);
                        ATSplashAd.checkSplashDefaultConfigList(activity, mPosId, null);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when the id is not JSON, parsing threw, the parsed id was empty, or
        // getATMediationRequestInfo returned null. In all these cases the SDK picks the source
        // itself.
        mATSplashAd = new ATSplashAd(activity, mPosId, splashAdListener);
    }

    /**
     * Builds the SDK request info for one network from its own keys in networkParams, then tags it
     * with adSourceId. It returns null when networkFirmId is not positive, the params are null,
     * the id matches none of the four cases, or a required key is missing. A missing key throws
     * before the constructor runs, so the result stays null.
     */
    private ATMediationRequestInfo getATMediationRequestInfo(JSONObject networkParams, int networkFirmId, String adSourceId) {
        ATMediationRequestInfo atMediationRequestInfo = null;
        if (networkFirmId > 0 && networkParams != null) {
            switch (networkFirmId) {
                // Mintegral
                case TopOnNetwork.CODE_MINTEGRAL: {
                    try {
                        String min_appid = networkParams.getString("min_appId");
                        String min_appkey = networkParams.getString("min_appkey");
                        String min_placement_id = networkParams.getString("min_placementId");
                        String min_unitid = networkParams.getString("min_unitId");
                        LogUtils.d(TAG, "min_appid = " + min_appid + "; min_appkey = " + min_appkey + "; min_placement_id = " + min_placement_id + "; min_unitid" + min_unitid);
                        atMediationRequestInfo = new MintegralATRequestInfo(min_appid, min_appkey, min_placement_id, min_unitid);
                        atMediationRequestInfo.setAdSourceId(adSourceId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // GDT
                case TopOnNetwork.CODE_GDT: {
                    try {
                        String gdt_appid = networkParams.getString("gdt_appId");
                        String gdt_unitId = networkParams.getString("gdt_unitId");
                        LogUtils.d(TAG, "gdt_appid = " + gdt_appid + "; gdt_unitId = " + gdt_unitId);
                        atMediationRequestInfo = new GDTATRequestInfo(gdt_appid, gdt_unitId);
                        atMediationRequestInfo.setAdSourceId(adSourceId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Kuaishou
                case TopOnNetwork.CODE_KS: {
                    try {
                        String ks_appId = networkParams.getString("ks_appId");
                        String ks_positionId = networkParams.getString("ks_positionId");
                        LogUtils.d(TAG, "ks_appId = " + ks_appId + "; ks_positionId = " + ks_positionId);
                        atMediationRequestInfo = new KSATRequestInfo(ks_appId, ks_positionId);
                        atMediationRequestInfo.setAdSourceId(adSourceId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // CSJ (Toutiao)
                case TopOnNetwork.CODE_TT: {
                    try {
                        String csj_appId = networkParams.getString("csj_appId");
                        String csj_slotId = networkParams.getString("csj_slotId");
                        // org.json's getBoolean accepts a JSON boolean or the strings "true" and
                        // "false". Any other value throws and leaves the result null.
                        boolean csj_isTemplate = networkParams.getBoolean("csj_isTemplate");
                        LogUtils.d(TAG, "csj_appId = " + csj_appId + "; csj_slotId = " + csj_slotId + "; csj_isTemplate = " + csj_isTemplate);
                        atMediationRequestInfo = new TTATRequestInfo(csj_appId, csj_slotId, csj_isTemplate);
                        atMediationRequestInfo.setAdSourceId(adSourceId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        }
        return atMediationRequestInfo;
    }

    /**
     * Created at construction, before init runs. Its callbacks read mListener, mScene, mPosId and
     * mActivity at call time, so they see values set by show() and cleared by destroy().
     */
    private ATSplashAdListener splashAdListener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.d(TAG, "[topon splash ad onAdLoaded] ");
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad_success";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
            // destroy() sets mATSplashAd to null, so a load finishing after destroy shows nothing.
            if (mATSplashAd != null) {
                mATSplashAd.show(mActivity, splashContainer);
            }
        }

        @Override
        public void onNoAdError(AdError adError) {
            // The SDK's error code is a string and is parsed to an int for the listener, so it
            // must be numeric. The full error text goes both to the listener and to the failure
            // event's msg.
            LogUtils.e(TAG, "[topon splash ad onNoAdError] " + adError.printStackTrace());
            if (mListener != null) {
                mListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad_failed";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adPosId = mPosId;
            adsEventInfo.msg = adError.getFullErrorInfo();
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onAdShow(ATAdInfo entity) {
            LogUtils.d(TAG, "topon splash ad onAdshow");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mScene);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "show_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(entity.getNetworkFirmId());
            adsEventInfo.adSourcePosId = entity.getNetworkPlacementId();
            adsEventInfo.ecpm = (float) entity.getEcpm();
            adsEventInfo.revenue = entity.getPublisherRevenue().floatValue();
            adsEventInfo.currency = entity.getCurrency();
            adsEventInfo.adExtraPosId = entity.getAdsourceId();
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onAdClick(ATAdInfo entity) {
            LogUtils.d(TAG, "topon splash ad onAdClick");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mScene);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "click_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.SPLASH;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(entity.getNetworkFirmId());
            adsEventInfo.adSourcePosId = entity.getNetworkPlacementId();
            adsEventInfo.adExtraPosId = entity.getAdsourceId();
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onAdDismiss(ATAdInfo entity) {
            LogUtils.d(TAG, "[topon splash ad onAdDismissed] ");
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.TOPON_AD, mScene);
            }
        }

    };

    @Override
    public void destroy() {
        if (mATSplashAd != null) {
            mATSplashAd.onDestory();
        }
        mATSplashAd = null;
        mActivity = null;
        mListener = null;
    }
}
