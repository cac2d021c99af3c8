/*
 * Wraps one native ad from the ATNative loader and shows it as a centered interstitial inside a
 * non-cancelable dialog, reporting load, show, click and reward results to a listener and to
 * analytics. load() starts a request guarded by the mLoading flag and an 8-second main-thread
 * timeout. The network callback stores the NativeAd and attaches the close and event listeners.
 * show() builds an ATNativeAdView and has the NativeAd render it through this class, which acts as
 * its renderer. closeAd() dismisses the dialog, settles the reward after a delay, drops the used
 * ad and starts loading the next one.
 */
package com.zeus.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.utils.DimensUtils;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.topon.utils.TopOnAdUtils;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the dialog's dismiss listener and as the renderer for the ad view, so createView and
 * renderAdView below fill the view that show() builds.
 */
public class ToponNativeInterstitialAd implements IInterstitialAd, DialogInterface.OnDismissListener, ATNativeAdRenderer<CustomNativeAd> {

    private static final String TAG = ToponNativeInterstitialAd.class.getName();

    /**
     * Message code for the load timeout. load() posts it and mHandler handles it.
     */
    private static final int LOADING_TIMEOUT = 1;

    /**
     * Toast text shown when a reward show is impressed and the "adguide" storage flag is true.
     */
    private static final String INTERSTITIAL_GUIDE_HINT = "点击广告才能获得奖励！";

    private Activity mActivity;
    private ATNative mATNativeLoader;
    private NativeAd mNativeAd;
    private FrameLayout mContainer;
    private ToponNativeInterstitialAdDialog mAdDialog;
    private View mNativeAdView;
    private OnAdLoadListener mLoadListener;
    private IInterstitialAdListener mListener;
    private boolean mLoading;
    /**
     * Set true only when the ad is impressed and cleared in closeAd, so closing settles the reward
     * and reloads only after a real impression.
     */
    private boolean mShowing;
    private boolean mIsReward;
    private String mScene;
    /**
     * Set by any click on a registered view and read by the delayed reward check in closeAd. It is
     * cleared at each show and reset in closeAd only for reward shows.
     */
    private boolean mOnReward;
    private boolean mLifecycleListenerAdded;
    private String mPosId;
    private int mNetworkType;

    //空间 - 只针对于CTA区域的按钮区分点击。除CTA区域外的为全局性点击
    List<View> mClickView = new ArrayList<View>();
    /**
     * Bound to the main looper. Its only job is to clear mLoading when the timeout fires, so a
     * request that never calls back stops blocking load() after 8 seconds.
     */
    private Handler mHandler;

    private ATNativeDislikeListener mATNativeDislikeListener = new ATNativeDislikeListener() {
        @Override
        public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
            // The ad's own close button goes through the same closeAd path as the added close
            // button, so reward and reload handling are identical.
            closeAd();
        }
    };

    private ATNativeEventListener mATNativeEventListener = new ATNativeEventListener() {

        @Override
        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
            LogUtils.d(TAG, "topon native interstitial ad show");
            if (mIsReward && ZeusStorageManager.getInstance().getBoolean("adguide")) {
                ToastUtils.showToast(INTERSTITIAL_GUIDE_HINT);
            }
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.TOPON_AD, mScene);
            }
            // Set here rather than in show(), so an ad that never reached impression is not
            // treated as shown when it is closed.
            mShowing = true;
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "show_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.NATIVE_INTERSTITIAL;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.isReward = mIsReward;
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
            LogUtils.d(TAG, "topon native interstitial ad onAdClicked");
            //点击对应的view，默认支持获得奖励
            mOnReward = true;
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.TOPON_AD, mScene);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "click_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.NATIVE_INTERSTITIAL;
            adsEventInfo.adPlat = AdPlatform.TOPON_AD;
            adsEventInfo.isReward = mIsReward;
            adsEventInfo.adSourcePlat = TopOnAdUtils.getNetWorkName(entity.getNetworkFirmId());
            adsEventInfo.adSourcePosId = entity.getNetworkPlacementId();
            adsEventInfo.adExtraPosId = entity.getAdsourceId();

            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onAdVideoStart(ATNativeAdView nativeAdView) {
            LogUtils.d(TAG, "topon native interstitial ad onAdVideoStart");
        }

        @Override
        public void onAdVideoEnd(ATNativeAdView nativeAdView) {
            LogUtils.d(TAG, "topon native interstitial ad onAdVideoEnd");
        }

        @Override
        public void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {
            LogUtils.d(TAG, "topon native interstitial ad onAdVideoProgress");
        }
    };
    private View native_close_container;
    private Button native_ad_close;

    /**
     * Runs init() at construction, so layouts, the dialog and the loader exist before any load()
     * call. No request is made until load().
     */
    public ToponNativeInterstitialAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
        this.mHandler = new Handler(Looper.getMainLooper()) {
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
        // Resources are looked up by name through getIdentifier in the host app's package. A
        // missing name yields 0, which inflate cannot resolve. The same inflated layout is reused
        // for every ad.
        mNativeAdView = LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("zeus_ads_topon_layout_native_interstitial_item", "layout", mActivity.getPackageName()), null, false);

        //添加关闭按钮
        native_close_container = LayoutInflater.from(mActivity.getApplicationContext()).inflate(mActivity.getResources().getIdentifier("zeus_ads_topon_native_close_btn", "layout", mActivity.getPackageName()), null);
        // The close button lives in its own layout, which show() adds on top of the ad view.
        native_ad_close = native_close_container.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_ad_close", "id", mActivity.getPackageName()));
        native_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        // The dialog and its container are created before the loader so that show() has somewhere
        // to place the ad.
        initDialog();
        mATNativeLoader = new ATNative(mActivity, mPosId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtils.d(TAG, "[topon native interstitial ad onNativeAdLoaded]");
                if (mHandler != null) {
                    // Removes the pending timeout for this request. Otherwise it could fire during
                    // a later load and clear that request's mLoading flag early.
                    mHandler.removeCallbacksAndMessages(null);
                }
                mLoading = false;
                if (mATNativeLoader != null) {
                    // The loaded ad is pulled from the loader here. A null result is reported as
                    // error -1 and leaves isReady() false.
                    mNativeAd = mATNativeLoader.getNativeAd();
                    if (mNativeAd != null) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoaded();
                        }
                        mNativeAd.setDislikeCallbackListener(mATNativeDislikeListener);
                        mNativeAd.setNativeEventListener(mATNativeEventListener);
                        // One lifecycle listener is added on the first successful load. It
                        // reads mNativeAd when the callback runs, so it forwards pause, resume and
                        // destroy to whichever ad is current, and does nothing once the field is
                        // null.
                        if (!mLifecycleListenerAdded) {
                            mLifecycleListenerAdded = true;
                        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {

                            @Override
                            public void onPause() {
                                if (mNativeAd != null) {
                                    mNativeAd.onPause();
                                }
                            }

                            @Override
                            public void onResume() {
                                if (mNativeAd != null) {
                                    mNativeAd.onResume();
                                }
                            }

                            @Override
                            public void onDestroy() {
                                if (mNativeAd != null) {
                                    mNativeAd.destory();
                                }
                            }
                        });
                        }

                        AdsEventInfo adsEventInfo = new AdsEventInfo();
                        adsEventInfo.eventName = "sdk_request_ad_success";
                        adsEventInfo.scene = mScene;
                        adsEventInfo.adType = AdType.NATIVE_INTERSTITIAL;
                        adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                        adsEventInfo.adPosId = mPosId;
                        ZeusAdsAnalytics.adEvent(adsEventInfo);
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdError(-1, "native interstitial ad is null");
                        }
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.d(TAG, "[topon native interstitial ad onNativeAdLoadFail] " + adError.printStackTrace());
                if (mLoadListener != null) {
                    // The SDK's error code string is parsed to an int for the listener, along with
                    // the full error text.
                    mLoadListener.onAdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
                // Clears the flag on failure so a later load() can retry at once. The pending
                // timeout message is removed as well.
                if (mHandler != null) {
                    mHandler.removeMessages(LOADING_TIMEOUT);
                }
                mLoading = false;
                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "sdk_request_ad_failed";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.NATIVE_INTERSTITIAL;
                adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                adsEventInfo.adPosId = mPosId;
                adsEventInfo.msg = adError.getFullErrorInfo();
                ZeusAdsAnalytics.adEvent(adsEventInfo);
            }
        });
    }

    private void initDialog() {
        // Creates the dialog only once while an activity is held, so calling init() again does not
        // add a second dialog.
        if (mAdDialog == null && mActivity != null) {
            mContainer = new FrameLayout(mActivity);
            mAdDialog = new ToponNativeInterstitialAdDialog(mActivity);
            // The container is wrap-content and centered in the dialog, so the dialog's size
            // follows the rendered ad.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mAdDialog.addContentView(mContainer, layoutParams);

            mAdDialog.setOnDismissListener(this);
        }
    }

    @Override
    public void setAdListener(IInterstitialAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.mScene = scene;
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        if (mNativeAd != null) {
            ready = true;
            LogUtils.d(TAG, "[native interstitial ad ready]" + ready);
        }
        return ready;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        this.mLoadListener = listener;
        // The showing check applies only when a listener is given. closeAd also clears mShowing
        // before it calls load(null), so its preload is not blocked.
        if (mShowing && mLoadListener != null) {
            mLoadListener.onAdError(-1, "topon native interstitial ad is showing");
            return;
        }
        // Rebuilds the views, dialog and loader if the loader is missing.
        if (mATNativeLoader == null) {
            init();
        }
        if (mATNativeLoader != null) {
            if (mLoading) {
                LogUtils.w(TAG, "[topon native interstitial ad is loading] " + mPosId);
                if (mLoadListener != null) {
                    mLoadListener.onAdError(-1, "topon native interstitial ad is loading");
                }
            } else if (mNativeAd != null) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                }
            } else {
                mLoading = true;
                if (mHandler != null) {
                    // If neither callback arrives within 8000 ms, the timeout clears mLoading so a
                    // later load() can request again.
                    mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
                }

                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "sdk_request_ad";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.NATIVE_INTERSTITIAL;
                adsEventInfo.adPlat = AdPlatform.TOPON_AD;
                adsEventInfo.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(adsEventInfo);

                Map<String, Object> localMap = new HashMap<>();
                // Asks for a 375 x 266 dp ad, converted to pixels for this activity and passed as
                // the local extras "key_width" and "key_height".
                localMap.put("key_width", DimensUtils.dip2px(mActivity, 375.0F));
                localMap.put("key_height", DimensUtils.dip2px(mActivity, 266.0F));
                mATNativeLoader.setLocalExtra(localMap);
                mATNativeLoader.makeAdRequest();
            }
        }
    }

    @Override
    public void show(Activity activity, String scene, boolean isReward) {
        // Scene and reward mode are stored before rendering, because the impression, click and
        // close callbacks read them later.
        this.mScene = scene;
        this.mIsReward = isReward;
        this.mOnReward = false;
        // Does nothing when no ad is loaded or the container is gone. The caller is expected to
        // check isReady() first.
        if (mContainer != null && mNativeAd != null) {
            // Clears the previous ad view and close button so that repeated shows do not stack
            // views.
            mContainer.removeAllViews();

            ATNativeAdView atNativeAdView = new ATNativeAdView(mActivity);

            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            mContainer.addView(atNativeAdView, fl);

            FrameLayout.LayoutParams flClose = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            // Added after the ad view, so in this FrameLayout the close button draws on top,
            // pinned to the top edge.
            mContainer.addView(native_close_container, flClose);

            // Rendering fills mClickView through renderAdView, so it must come before prepare.
            mNativeAd.renderAdView(atNativeAdView, this);
            atNativeAdView.setVisibility(View.VISIBLE);
            // prepare registers only the views collected in mClickView as click targets.
            mNativeAd.prepare(atNativeAdView, mClickView, null);

            if (mContainer != null) {
                mContainer.setVisibility(View.VISIBLE);
            }
            if (mAdDialog != null) {
                mAdDialog.show();
            }
        }
    }

    @Override
    public void destroy() {
        // closeAd runs first so that a shown ad still settles its reward and triggers the reload
        // before the references are dropped. The loader itself is kept.
        closeAd();
        mNativeAdView = null;
        mContainer = null;
        mActivity = null;
        mAdDialog = null;
    }

    /**
     * Example: on a reward show where the user tapped the CTA, closing calls onAdReward 800 ms
     * later. With no tap it calls onAdRewardFailed, and a non-reward show calls neither.
     */
    private void closeAd() {
        if (mAdDialog != null && mAdDialog.isShowing()) {
            mAdDialog.dismiss();
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        if (mShowing) {
            // The reward decision runs after an 800 ms delay on the main thread. It reads
            // mIsReward and mOnReward when it runs, not when it is scheduled.
            ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mIsReward) {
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
                }
            }, 800);
            // Cleared before load(null) so the showing guard in load() does not stop the preload.
            mShowing = false;
            if (mNativeAd != null) {
                // A shown ad is destroyed and released, so isReady() turns false until the next
                // load finishes.
                mNativeAd.destory();
                mNativeAd = null;
            }
            load(null);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public View createView(Context context, int networkType) {
        // The network type is recorded but does not change which layout is returned.
        mNetworkType = networkType;
        // The one inflated layout is reused for every ad. A view can have only one parent, so it
        // is detached from the previous ad view first.
        if (mNativeAdView.getParent() != null) {
            ViewGroup parent = (ViewGroup) mNativeAdView.getParent();
            parent.removeView(mNativeAdView);
        }
        return mNativeAdView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        // Starts from an empty list so views from a previous ad are not registered again.
        mClickView.clear();
        TextView titleView = mNativeAdView.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_title", "id", mActivity.getPackageName()));
        TextView descView = mNativeAdView.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_desc", "id", mActivity.getPackageName()));
        Button ctaButton = mNativeAdView.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_install_btn", "id", mActivity.getPackageName()));

        FrameLayout fl_center_img = mNativeAdView.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_content_image_area", "id", mActivity.getPackageName()));
        FrameLayout fl_native_img = mNativeAdView.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_image", "id", mActivity.getPackageName()));

        ATNativeImageView adChoiceView = mNativeAdView.findViewById(mActivity.getResources().getIdentifier("zeus_ads_topon_native_interstitial_ad_logo", "id", mActivity.getPackageName()));

        // The layout is reused, so every slot is reset to empty and visible before it is filled
        // for the current ad.
        titleView.setText("");
        descView.setText("");
        ctaButton.setText("");
        titleView.setText("");
        fl_center_img.removeAllViews();
        fl_native_img.removeAllViews();

        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        ctaButton.setVisibility(View.VISIBLE);
        adChoiceView.setVisibility(View.VISIBLE);
        fl_native_img.setVisibility(View.VISIBLE);

        ATNativeImageView iconView = new ATNativeImageView(mActivity);
        fl_native_img.addView(iconView);

        // The icon goes into a fresh image view each render. The ad-choice logo is set only when a
        // URL is present.
        iconView.setImage(customNativeAd.getIconImageUrl());
        if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
            adChoiceView.setImage(customNativeAd.getAdChoiceIconUrl());
        } else {
            adChoiceView.setVisibility(View.GONE);
        }
        // The media view is detached from any earlier parent before it is added here.
        View videoView = customNativeAd.getAdMediaView(null);
        if (videoView != null) {
            if (videoView.getParent() != null) {
                ((ViewGroup) (videoView.getParent())).removeView(videoView);
            }
            // Express ads bring their own layout. The media view fills a 300 dp area, the other
            // slots are hidden, and nothing is added to mClickView.
            if (customNativeAd.isNativeExpress()) {
                LogUtils.d(TAG, "isNativeExpress");
                titleView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
                ctaButton.setVisibility(View.GONE);
                adChoiceView.setVisibility(View.GONE);
                fl_native_img.setVisibility(View.GONE);
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dip2px(mActivity, 300));
                fl_center_img.addView(videoView, fl);
                return;
            }
        }
        ATNativeImageView mainImageView = new ATNativeImageView(mActivity);

        String image_path = customNativeAd.getMainImageUrl();
        LogUtils.d(TAG, "MainImageUrl = " + image_path);
        // An empty main image URL ends in destroy(), which closes the ad, releases the views and
        // drops the activity.
        if (TextUtils.isEmpty(image_path)) {
            LogUtils.e(TAG, "request native ad error");
            destroy();
        } else {
            mainImageView.setImage(customNativeAd.getMainImageUrl());

            mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mainImageView.setLayoutParams(params);

            fl_center_img.addView(mainImageView, params);

            titleView.setText(customNativeAd.getTitle());
            descView.setText(customNativeAd.getDescriptionText());
            ctaButton.setText(customNativeAd.getCallToActionText());

            // Only the CTA and the main image are registered as click targets, matching the rule
            // noted at the mClickView field.
            mClickView.add(ctaButton);
            mClickView.add(mainImageView);
        }
    }
}
