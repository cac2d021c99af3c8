/*
 * A lazily created singleton that shows one banner at a time. show checks the activity and
 * network, falls back to DefaultAdPluginAdapter when no plugin is set, fetches the banner for
 * scene "default", attaches the logging relay and places the banner in a container from
 * prepareContainer. Containers are cached per activity hash code. For UC_AD and GDT_AD they are
 * RelativeLayouts added as a separate window; for all other platforms they are FrameLayouts added
 * to the content view. Events pass from the banner through LoggingBannerAdListener to the listener
 * set here.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.banner.IZeusBannerAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BannerAdManager implements IZeusBannerAd {

    /**
     * LoggingBannerAdListener also logs under this tag.
     */
    static final String TAG = "com.zeus.ads.api.a.f";

    private static final Object LOCK = new Object();
    private static BannerAdManager instance;

    private IAdPlugin adPlugin;
    /**
     * Maps a container kind ("FrameLayout" or "RelativeLayout") to containers keyed by activity
     * hash code. The constructor creates both inner maps, so lookups by kind never return null.
     */
    private Map<String, Map<Integer, ViewGroup>> containers = new HashMap<>(2);
    private IBannerAd currentAd;
    private ViewGroup currentContainer;
    private IBannerAdListener adListener;
    private Map<Integer, Map<String, IBannerAd>> bannerAds = new HashMap<>(1);
    private WeakReference<Activity> activityRef;
    private int gravity;
    private ViewGroup previousContainer;
    private String scene;

    /**
     * Package-private so LoggingBannerAdListener can forward events to it.
     */
    IBannerAdListener listener;

    private BannerAdManager() {
        adListener = new LoggingBannerAdListener(this);
        containers.put("FrameLayout", new HashMap<>(1));
        containers.put("RelativeLayout", new HashMap<>(1));
    }

    /**
     * Returns null when the window manager is unavailable or adding the window fails. In that case
     * currentContainer also becomes null.
     */
    private ViewGroup prepareContainer(AdPlatform platform, Activity activity, int gravity) {
        FrameLayout decor_content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup container;
        if (platform == AdPlatform.UC_AD || platform == AdPlatform.GDT_AD) {
            // these platforms get their container as a separate window
            container = containers.get("RelativeLayout").get(activity.hashCode());
            if (container == null) {
                container = new RelativeLayout(activity);
                containers.get("RelativeLayout").put(activity.hashCode(), container);
            }

            // Gravity.TOP becomes TOP|CENTER_HORIZONTAL. Every other value, BOTTOM included,
            // becomes BOTTOM|CENTER_HORIZONTAL.
            gravity = gravity == Gravity.TOP ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = gravity;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    // A view that is already attached has to be removed before it can be added
                    // again. Re-adding applies the new gravity to a reused container.
                    if (container.getParent() != null) {
                        windowManager.removeView(container);
                    }
                    windowManager.addView(container, layoutParams);
                } catch (Exception e) {
                    container = null;
                    e.printStackTrace();
                }
            } else {
                container = null;
            }

        } else {
            container = containers.get("FrameLayout").get(activity.hashCode());
            if (container == null) {
                container = new FrameLayout(activity);
                containers.get("FrameLayout").put(activity.hashCode(), container);
            }

            gravity = gravity == Gravity.TOP ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            // Removing and then re-adding applies the new layout params and places the container
            // after the content's existing children.
            decor_content.removeView(container);
            decor_content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }

        // When the container changes, the old one is hidden and remembered. Example: moving from a
        // FrameLayout in one activity to another activity's FrameLayout hides the first one.
        previousContainer = null;
        if (currentContainer != null && !currentContainer.equals(container)) {
            currentContainer.setVisibility(View.GONE);
            previousContainer = currentContainer;
        }
        currentContainer = container;
        if (currentContainer != null) {
            currentContainer.setVisibility(View.VISIBLE);
        }

        return container;
    }

    /**
     * Creates the instance on the first call, checking again inside the LOCK block before creating
     * it.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "[banner ad destroy] ");
        // The listener is cleared first, so the close event that hide triggers through the relay
        // is only logged.
        listener = null;

        if (currentAd != null) {
            currentAd.hide();
            // The ad's listener is detached after hide, so the close still passes through the
            // relay.
            currentAd.setAdListener(null);
            currentAd = null;
        }

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        // Window containers are removed from their window manager and content containers from
        // their parent, then both caches are cleared so no activity context is kept.
        for (ViewGroup container : containers.get("RelativeLayout").values()) {
            if (container != null && container.getParent() != null) {
                WindowManager windowManager = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    try {
                        windowManager.removeView(container);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        for (ViewGroup container : containers.get("FrameLayout").values()) {
            if (container != null && container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
        containers.get("RelativeLayout").clear();
        containers.get("FrameLayout").clear();
        currentContainer = null;
        previousContainer = null;

        if (bannerAds != null) {
            // Each cached banner has its listener detached before destroy, then the inner map and
            // the outer map are cleared.
            Iterator<Map.Entry<Integer, Map<String, IBannerAd>>> mapIterator = bannerAds.entrySet().iterator();
            while (mapIterator.hasNext()) {
                Map<String, IBannerAd> bannerMaps = mapIterator.next().getValue();
                if (bannerMaps != null && bannerMaps.size() > 0) {
                    Iterator<Map.Entry<String, IBannerAd>> iterator = bannerMaps.entrySet().iterator();
                    while (iterator.hasNext()) {
                        IBannerAd bannerAd = iterator.next().getValue();
                        if (bannerAd != null) {
                            bannerAd.setAdListener(null);
                            bannerAd.destroy();
                        }
                    }

                    bannerMaps.clear();
                }
            }

            bannerAds.clear();
        }
    }

    @Override
    public void hide() {
        LogUtils.d(TAG, "[banner ad hide] ");

        if (currentAd != null) {
            currentAd.hide();
        }
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        LogUtils.d(TAG, "[banner ad setAdListener] " + listener);
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, BannerGravity gravity, String scene) {
        LogUtils.d(TAG, "[call show banner ad] " + scene);

        if (activity == null) {
            if (listener != null) {
                // A null activity fails with code 1301, an unavailable network with 2004; both
                // return before any ad is fetched.
                listener.onAdError(1301, "activity is null.");
            }
            LogUtils.e(TAG, "[banner ad error] activity is null.");
            return;
        }
        // Held weakly so the manager does not keep the activity alive.
        activityRef = new WeakReference<>(activity);

        // BannerGravity.TOP maps to Gravity.TOP; every other value maps to Gravity.BOTTOM.
        this.gravity = gravity == BannerGravity.TOP ? Gravity.TOP : Gravity.BOTTOM;
        this.scene = scene;

        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[banner ad error] the network is unavailable.");
            return;
        }

        if (adPlugin == null) {
            adPlugin = new DefaultAdPluginAdapter();
        }

        // The cache key is always "default", so each activity gets one banner instance whatever
        // scene is passed. The caller's scene goes to show and is the one reported in events.
        currentAd = adPlugin.getBannerAd(activity, "default");
        currentAd.setAdListener(adListener);
        // With the default adapter the platform is TEST, so the FrameLayout branch of
        // prepareContainer is used.
        ViewGroup container = prepareContainer(adPlugin.getAdPlatform(), activity, this.gravity);
        currentAd.show(activity, container, scene);
    }
}
