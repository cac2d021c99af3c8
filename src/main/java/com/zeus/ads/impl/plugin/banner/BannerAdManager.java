/*
 * Shows at most one banner at a time, choosing among the ad plugins with a fallback queue. `show`
 * asks `AdPlatformSelector` for banner plugins and builds a queue. For each plugin it adds a
 * native-banner entry first, when allowed, then a regular banner entry, reusing ad objects cached
 * by Activity hash and position id. `showNext` takes the head of the queue. When the shown ad
 * reports an error, `BannerListenerProxy` calls `showNext` again while `pending` holds, and only
 * the last failure reaches the caller. Each ad goes into a per-Activity container, and switching
 * to another container hides the old one. When `PluginManager` has no plugins, `show`,
 * `setAdListener`, `destroy` and `hide` hand the call to the `api.impl` `BannerAdManager`.
 */
package com.zeus.ads.impl.plugin.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.config.AdPlatformSelector;
import com.zeus.ads.impl.config.AdSceneManager;
import com.zeus.ads.impl.config.params.AdParamManager;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Banner广告管理器
 * 1、支持banner位广告及原生形banner广告
 * 2、同时只有一个广告展示，其它无效
 * 3、原生形bannner广告优先级高于banner位广告
 * 4、广告实例按Activity的hashcode和广告位id缓存
 */
public class BannerAdManager implements IZeusBannerAd {

    /**
     * Package-visible so `BannerListenerProxy` logs under the same tag.
     */
    static final String TAG = "com.zeus.ads.impl.b.d.a.c";
    private static BannerAdManager instance;
    private static final Object LOCK = new Object();

    // banner广告列表, key是Activity对应的hashcode
    private Map<Integer, Map<String, IBannerAd>> adsByActivity = new HashMap<>(1);
    // 当前展示中的Banner广告，只能有一个展示
    private IBannerAd currentAd;
    // 当前广告所在的容器
    private ViewGroup currentContainer;
    // 上一个被隐藏的广告容器
    private ViewGroup hiddenContainer;
    // 对外回调接口
    IBannerAdListener adListener;
    // 内部使用
    private IBannerAdListener innerListener = new BannerListenerProxy(this);
    // 存放所有容器，key是布局父容器类型，Map的key是Activity的hashcode
    private Map<String, Map<Integer, ViewGroup>> containers = new HashMap<>(2);
    // 需要展示的广告队列
    private ConcurrentLinkedQueue<BannerAdInfo> adQueue;
    // 当前Activity的弱引用
    WeakReference<Activity> activityRef;
    // 展示位置
    int gravity;
    // 展示场景
    String scene;
    // 广告队列中是否还有待展示的广告
    boolean pending;

    /**
     * 初始化
     */
    private BannerAdManager() {
        // 存放所有容器，key是布局父容器类型，Map的key是Activity的hashcode
        containers.put("FrameLayout", new HashMap<Integer, ViewGroup>(1));
        // `createContainer` and `onActivityDestroy` fetch the inner maps by these exact keys and
        // call `put`/`get` on them directly. Both inner maps must therefore be created here,
        // before any container is requested.
        containers.put("RelativeLayout", new HashMap<Integer, ViewGroup>(1));
        // 广告队列
        adQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * 创建广告容器
     *
     * @param adPlatform 广告平台
     * @param activity   Activity
     * @param gravity    位置
     * @return 广告容器
     */
    private ViewGroup createContainer(AdPlatform adPlatform, Activity activity, int gravity) {
        // Only the non-window branch uses this content `FrameLayout`; the `UC_AD`/`GDT_AD` branch
        // attaches through `WindowManager` instead.
        FrameLayout decorViewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup parent = null;
        // `UC_AD` and `GDT_AD` ads get a `RelativeLayout` added as a separate window. Every other
        // platform gets a `FrameLayout` overlaid on the Activity's content view. Each kind is
        // cached per Activity hash.
        if (adPlatform == AdPlatform.UC_AD || adPlatform == AdPlatform.GDT_AD) {
            parent = (RelativeLayout) containers.get("RelativeLayout").get(activity.hashCode());
            if (parent == null) {
                parent = new RelativeLayout(activity);
                containers.get("RelativeLayout").put(activity.hashCode(), parent);
            }
            // Every value other than `Gravity.TOP` means bottom, and both are centred
            // horizontally. `show` only ever passes `Gravity.TOP` or `Gravity.BOTTOM`.
            int realGravity = gravity == Gravity.TOP ? Gravity.CENTER_HORIZONTAL | Gravity.TOP : Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = realGravity;
            // `FLAG_NOT_FOCUSABLE` keeps the overlay window from taking key input focus from the
            // Activity underneath.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    // A cached container may still be attached from an earlier show. Adding a view
                    // a second time throws, so it is removed first; the re-add also applies the
                    // new gravity.
                    if (parent.getParent() != null) {
                        windowManager.removeView(parent);
                    }
                    windowManager.addView(parent, params);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the failure left the container detached, its cache entry is dropped so
                    // the next call builds a fresh one. Either way the caller gets a null
                    // container for this show.
                    if (parent.getParent() == null) {
                        containers.get("RelativeLayout").remove(activity.hashCode());
                    }
                    parent = null;
                }
            } else {
                // Without a window service the container cannot be attached, so it is forgotten
                // and null is returned.
                containers.get("RelativeLayout").remove(activity.hashCode());
                parent = null;
            }
        } else {
            parent = (FrameLayout) containers.get("FrameLayout").get(activity.hashCode());
            if (parent == null) {
                parent = new FrameLayout(activity);
                containers.get("FrameLayout").put(activity.hashCode(), parent);
            }
            int realGravity = gravity == Gravity.TOP ? Gravity.CENTER_HORIZONTAL | Gravity.TOP : Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // Removing first lets a cached container be re-added with the new gravity. `addView`
            // on a view that still has a parent would throw.
            decorViewGroup.removeView(parent);
            decorViewGroup.addView(parent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, realGravity));
        }
        // `hiddenContainer` records only the container hidden by this call, so it is reset before
        // the comparison.
        hiddenContainer = null;
        // 在展示的上一个广告
        if (currentContainer != null && !currentContainer.equals(parent)) {
            currentContainer.setVisibility(View.GONE);
            hiddenContainer = currentContainer;
        }
        // This can become null when window attachment failed; in that case no container is made
        // visible.
        currentContainer = parent;
        if (currentContainer != null) {
            currentContainer.setVisibility(View.VISIBLE);
        }
        return parent;
    }

    /**
     * 展示广告队列中下一个广告
     *
     * @param activity Activity
     * @param gravity  位置
     */
    void showNext(Activity activity, int gravity, String scene) {
        // The entry is taken before the size check, so `pending` turns false as soon as the last
        // entry is taken. Example: with 2 queued entries, the first call leaves 1 and `pending`
        // stays true. The next call leaves 0 and clears it, so an error from that last ad goes to
        // the external listener.
        BannerAdInfo adInfo = adQueue.poll();
        if (adQueue.size() <= 0) {
            pending = false;
        }
        if (adInfo != null) {
            if (currentAd != null) {
                // The outgoing ad's listener is detached before it is hidden, so its later
                // callbacks no longer reach the proxy and cannot advance the queue.
                currentAd.setAdListener(null);
                currentAd.hide();
            }
            currentAd = adInfo.getBannerAd();
            if (currentAd != null) {
                currentAd.setAdListener(innerListener);
                // `createContainer` runs before `show`, so the container switch and any hiding of
                // the old container happen first. The container passed in may be null.
                currentAd.show(activity, createContainer(adInfo.getPlatform(), activity, gravity), scene);
            }
        } else {
            // Reached only when the queue was already empty, for example after a later `show` or
            // `destroy` cleared it.
            if (adListener != null) {
                adListener.onAdError(1302, "all banner ad plugin is no ad.");
            }
        }
    }

    /**
     * 获取Banner广告管理器实例
     *
     * @return BannerAdManager实例
     */
    public static BannerAdManager getInstance() {
        // Same double-checked creation as `PluginManager.getInstance`.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Activity销毁后调用
     *
     * @param activity Activity
     */
    public void onActivityDestroy(Activity activity) {
        if (activity != null) {
            FrameLayout decorViewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            ViewGroup viewGroup = containers.get("FrameLayout").get(activity.hashCode());
            // Only containers that are still attached are detached and removed from the cache
            // here; one with no parent stays in its map.
            if (viewGroup != null && viewGroup.getParent() != null) {
                viewGroup.removeAllViews();
                decorViewGroup.removeView(viewGroup);
                containers.get("FrameLayout").remove(activity.hashCode());
                // A container cannot be both current and hidden, because `createContainer` records
                // a hidden container only when it differs from the new current one. So one match
                // is enough.
                if (viewGroup.equals(hiddenContainer)) {
                    hiddenContainer = null;
                } else if (viewGroup.equals(currentContainer)) {
                    currentContainer = null;
                }
            }
            viewGroup = containers.get("RelativeLayout").get(activity.hashCode());
            if (viewGroup != null && viewGroup.getParent() != null) {
                viewGroup.removeAllViews();
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    try {
                        windowManager.removeView(viewGroup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                containers.get("RelativeLayout").remove(activity.hashCode());
                if (viewGroup.equals(hiddenContainer)) {
                    hiddenContainer = null;
                } else if (viewGroup.equals(currentContainer)) {
                    currentContainer = null;
                }
            }
            // Containers are created with the Activity as their context. This also clears a
            // current or hidden container of this Activity that the attached-only checks above did
            // not reach.
            if (currentContainer != null && currentContainer.getContext() != null &&
                    currentContainer.getContext().hashCode() == activity.hashCode()) {
                currentContainer.removeAllViews();
                currentContainer = null;
            }
            if (hiddenContainer != null && hiddenContainer.getContext() != null &&
                    hiddenContainer.getContext().hashCode() == activity.hashCode()) {
                hiddenContainer.removeAllViews();
                hiddenContainer = null;
            }
            if (adsByActivity != null) {
                // `remove` hands back this Activity's cached ads and drops the entry in one step.
                // Each ad's listener is cleared before `destroy`, so teardown callbacks do not
                // reach the proxy.
                Map<String, IBannerAd> bannerAds = adsByActivity.remove(activity.hashCode());
                if (bannerAds != null && bannerAds.size() > 0) {
                    Iterator<Map.Entry<String, IBannerAd>> iterator = bannerAds.entrySet().iterator();
                    IBannerAd bannerAd = null;
                    while (iterator.hasNext()) {
                        Map.Entry<String, IBannerAd> entry = iterator.next();
                        bannerAd = entry.getValue();
                        if (bannerAd != null) {
                            bannerAd.setAdListener(null);
                            bannerAd.destroy();
                        }
                    }
                    bannerAds.clear();
                }
            }
        }
    }

    /**
     * 展示Banner广告
     *
     * @param activity Activity
     * @param gravity  位置
     * @param scene    场景
     */
    public void show(Activity activity, BannerGravity gravity, final String scene) {
        LogUtils.d(TAG, "[call show banner ad] " + scene);
        // With no registered plugins, the whole call goes to the fallback implementation and no
        // state here is touched.
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.BannerAdManager.getInstance().show(activity, gravity, scene);
            return;
        }
        if (activity != null) {
            // A weak reference, so the proxy can later call `showNext` for this Activity without
            // keeping it alive.
            activityRef = new WeakReference<>(activity);
            // Any `BannerGravity` other than `TOP` becomes `Gravity.BOTTOM`.
            this.gravity = gravity == BannerGravity.TOP ? Gravity.TOP : Gravity.BOTTOM;
            this.scene = scene;
            if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                // 先清空广告队列
                adQueue.clear();
                if (AdSceneManager.isSceneAllowed(AdType.BANNER, scene)) {
                    // 筛选广告，构建广告队列，无参数直接跳过
                    List<IAdPlugin> adPlugins = AdPlatformSelector.selectNormalPlugins(AdType.BANNER, PluginManager.getInstance().getPlugins());
                    if (adPlugins != null && adPlugins.size() > 0) {
                        Map<String, String> adParams;
                        Map<String, IBannerAd> bannerAds;
                        for (IAdPlugin adPlugin : adPlugins) {
                            if (adPlugin != null) {
                                adParams = AdParamManager.getAdParams(adPlugin.getAdPlatform());
                                if (adParams != null) {
                                    // The per-Activity cache map is created only once a plugin
                                    // with parameters is found for this Activity.
                                    bannerAds = adsByActivity.get(activity.hashCode());
                                    if (bannerAds == null) {
                                        bannerAds = new HashMap<>();
                                        adsByActivity.put(activity.hashCode(), bannerAds);
                                    }
                                    // 原生形
                                    String posId = adParams.get("nativePosId");
                                    // A native entry needs all three: a non-empty `nativePosId`,
                                    // plugin support for `NATIVE_BANNER`, and the selector's
                                    // permission to use native ads.
                                    if (!TextUtils.isEmpty(posId) && adPlugin.isSupport(AdType.NATIVE_BANNER) && AdPlatformSelector.isUseNative(AdType.NATIVE_BANNER)) {
                                        // The cache is keyed by position id alone, so a repeat
                                        // show in the same Activity reuses the existing ad object
                                        // rather than asking the plugin for a new one.
                                        IBannerAd ad = bannerAds.get(posId);
                                        if (ad == null) {
                                            ad = adPlugin.getNativeBannerAd(activity, posId);
                                        }
                                        if (ad != null) {
                                            bannerAds.put(posId, ad);
                                            BannerAdInfo adInfo = new BannerAdInfo();
                                            adInfo.setPlatform(adPlugin.getAdPlatform());
                                            adInfo.setAdPosId(posId);
                                            adInfo.setBannerAd(ad);
                                            adQueue.offer(adInfo);
                                        }
                                    }
                                    // banner位
                                    posId = adParams.get("bannerPosId");
                                    // This is checked separately from the native entry, so one
                                    // plugin can add two entries. Example: plugin A with both ids
                                    // and plugin B with only `bannerPosId` give the queue
                                    // A-native, A-banner, B-banner.
                                    if (!TextUtils.isEmpty(posId)) {
                                        IBannerAd ad = bannerAds.get(posId);
                                        if (ad == null) {
                                            ad = adPlugin.getBannerAd(activity, posId);
                                        }
                                        if (ad != null) {
                                            bannerAds.put(posId, ad);
                                            BannerAdInfo adInfo = new BannerAdInfo();
                                            adInfo.setPlatform(adPlugin.getAdPlatform());
                                            adInfo.setAdPosId(posId);
                                            adInfo.setBannerAd(ad);
                                            adQueue.offer(adInfo);
                                        }
                                    }
                                }
                            }
                        }
                        // `pending` is set before `showNext`, because `showNext` clears it again
                        // if it takes the only queued entry.
                        if (adQueue.size() > 0) {
                            pending = true;
                            showNext(activity, this.gravity, scene);
                        } else {
                            if (adListener != null) {
                                // Code 1302 is shared by several separate causes in this class;
                                // only the message tells them apart.
                                adListener.onAdError(1302, "selected ad plugin params is null.");
                            }
                        }
                    } else {
                        if (adListener != null) {
                            adListener.onAdError(1302, "selected ad plugin list is null.");
                        }
                    }
                } else {
                    if (adListener != null) {
                        adListener.onAdError(1302, "banner ad can not show [" + scene + "] scene.");
                    }
                }
            } else {
                if (adListener != null) {
                    // On this path the queue is not cleared; clearing happens only in the
                    // network-available branch.
                    adListener.onAdError(2004, "the network is unavailable.");
                }
                LogUtils.e(TAG, "[banner ad error] the network is unavailable.");
            }
        } else {
            if (adListener != null) {
                adListener.onAdError(1301, "activity is null.");
            }
            LogUtils.e(TAG, "[banner ad error] activity is null.");
        }
    }

    /**
     * 设置广告事件监听器
     *
     * @param adListener IBannerAdListener
     */
    public void setAdListener(IBannerAdListener adListener) {
        // In this case only the fallback keeps the listener, and this manager's `adListener` is
        // left unchanged.
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.BannerAdManager.getInstance().setAdListener(adListener);
            return;
        }
        LogUtils.d(TAG, "[banner ad setAdListener] " + adListener);
        this.adListener = adListener;
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        LogUtils.d(TAG, "[banner ad destroy] ");
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.BannerAdManager.getInstance().destroy();
            return;
        }
        // The external listener is cleared first, so nothing raised during teardown reaches the
        // caller.
        adListener = null;
        if (currentAd != null) {
            currentAd.hide();
            currentAd.setAdListener(null);
            currentAd = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (adQueue != null) {
            adQueue.clear();
        }
        // Every cached ad of every Activity is destroyed and the cache emptied. Container views
        // are not touched here; `onActivityDestroy` removes them.
        if (adsByActivity != null) {
            Iterator<Map.Entry<Integer, Map<String, IBannerAd>>> activityIterator = adsByActivity.entrySet().iterator();
            Iterator<Map.Entry<String, IBannerAd>> adIterator = null;
            IBannerAd bannerAd = null;
            Map<String, IBannerAd> bannerAds = null;
            while (activityIterator.hasNext()) {
                bannerAds = activityIterator.next().getValue();
                if (bannerAds != null && bannerAds.size() > 0) {
                    adIterator = bannerAds.entrySet().iterator();
                    while (adIterator.hasNext()) {
                        bannerAd = adIterator.next().getValue();
                        if (bannerAd != null) {
                            bannerAd.setAdListener(null);
                            bannerAd.destroy();
                        }
                    }
                    bannerAds.clear();
                }
            }
            adsByActivity.clear();
        }
    }

    /**
     * 隐藏Banner广告
     */
    public void hide() {
        LogUtils.d(TAG, "[banner ad hide] ");
        if (!PluginManager.getInstance().hasPlugins()) {
            com.zeus.ads.api.impl.BannerAdManager.getInstance().hide();
            return;
        }
        // This only hides the ad. `currentAd` and its listener are kept, so the next `show`
        // replaces it through `showNext`.
        if (currentAd != null) {
            currentAd.hide();
        }
    }
}
