/*
 * Manages native ads through one shared instance. load only checks network connectivity and marks
 * the manager ready. A later show asks a lazily created plugin for an ad object and shows it in a
 * container. One show variant uses the caller's ViewGroup; the other builds a FrameLayout
 * positioned over the activity content. Events from the plugin's ad reach the developer listener
 * through the internal adListener, while argument and state errors are sent to that listener
 * directly.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.nativead.IZeusNativeAd;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.utils.DimensUtils;
import com.zeus.ads.api.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NativeAdManager implements IZeusNativeAd {
    static final String tag = "com.zeus.ads.api.a.u";
    private static final Object lock = new Object();
    private static NativeAdManager instance;
    // 当前activity弱引用
    private WeakReference<Activity> activityRef;
    // 代理插件
    private IAdPlugin plugin;
    // 代理广告对象
    private INativeAd nativeAd;
    // 广告展示场景
    private String scene;
    // 是否准备好
    boolean ready;
    // 广告监听器，内部代理转发广告事件
    private INativeAdListener adListener = new NativeAdForwarder(this);
    // 广告监听器，提供给开发者配置
    INativeAdListener listener;
    /**
     * Holds custom containers keyed by the activity's hashCode; the positioned show clears the map
     * before each insert, so it holds at most one entry, for the latest activity.
     */
    private Map<Integer, ViewGroup> containers = new HashMap<>(1);

    private NativeAdManager() {
    }

    /**
     * 获取单例
     */
    public static NativeAdManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        LogUtils.d(tag, "[native ad destroy] ");
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Clearing the plugin and the developer listener means a later show builds a new plugin,
        // and errors are only logged until setAdListener is called again; ready keeps its value.
        this.listener = null;
        this.plugin = null;
        containers.clear();
    }

    /**
     * 隐藏广告位
     */
    @Override
    public void hide() {
        LogUtils.d(tag, "[native ad hide] ");
        if (nativeAd != null) {
            nativeAd.hide();
        }
    }

    /**
     * 广告是否已加载好
     */
    @Override
    public boolean isReady() {
        LogUtils.d(tag, "[native ad isReady] " + ready);
        return ready;
    }

    /**
     * 加载广告
     */
    @Override
    public void load(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1501, "activity is null.");
            }
            LogUtils.e(tag, "[native ad error] activity is null.");
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        // Loading is only a connectivity check. With a network, ready becomes true and onAdLoaded
        // fires at once. Without one, error 2004 is reported and ready keeps its previous value.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            LogUtils.d(tag, "[load native ad] ");
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(tag, "[native ad error] the network is unavailable.");
        }
    }

    /**
     * 设置广告监听
     */
    @Override
    public void setAdListener(INativeAdListener listener) {
        LogUtils.d(tag, "[native ad setAdListener] " + listener);
        this.listener = listener;
    }

    /**
     * 展示广告
     */
    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        LogUtils.d(tag, "[call show native ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1501, "activity is null.");
            }
            LogUtils.e(tag, "[native ad error] activity is null.");
            return;
        }
        if (container == null) {
            if (listener != null) {
                listener.onAdError(1503, "native ad container is null.");
            }
            LogUtils.e(tag, "[native ad error] native ad container is null.");
            return;
        }

        this.activityRef = new WeakReference<>(activity);
        this.scene = scene;
        showAd(activity, container, scene);
    }

    /**
     * 展示广告
     *
     * @param scene  广告场景
     * @param width  广告宽度
     * @param height 广告高度
     * @param x      广告左边位置, 左上角为原点, 负值取绝对值
     * @param y      广告顶部位置, 左上角为原点, 负值取绝对值
     */
    @Override
    public void show(Activity activity, String scene, int x, int y, int width, int height) {
        LogUtils.d(tag, "[call show native ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1501, "activity is null.");
            }
            LogUtils.e(tag, "[native ad error] activity is null.");
            return;
        }

        this.activityRef = new WeakReference<>(activity);
        this.scene = scene;
        // 创建自定义广告位
        int left = x >= 0 ? x : -x;
        int top = y >= 0 ? y : -y;
        LogUtils.d(tag, "[native ad] x=" + x + " ,y=" + y + " ,width=" + width + " ,height=" + height);
        FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The container is reused only for the same activity hashCode; another activity gets a new
        // FrameLayout, and the old one is dropped from the map.
        FrameLayout customContainer = (FrameLayout) containers.get(activity.hashCode());
        if (customContainer == null) {
            customContainer = new FrameLayout(activity);
            containers.clear();
            containers.put(activity.hashCode(), customContainer);
        }
        // Hides and detaches the container so it can be re-added with new bounds; removeView does
        // nothing when it is not yet a child of contentView.
        customContainer.setVisibility(View.GONE);
        contentView.removeView(customContainer);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        // The right and bottom margins fill the rest of the window. For example, with window width
        // 1080, left 100 and width 600, the right margin is 1080 - 100 - 600 = 380.
        lp.setMargins(left, top, DimensUtils.getWindowWidth(activity) - left - width, DimensUtils.getWindowHeight(activity) - top - height);
        contentView.addView(customContainer, lp);
        // 展示广告
        showAd(activity, customContainer, scene);
    }

    /**
     * Both show paths call this after their argument checks, and ready is the only gate here. Each
     * call gets a new native ad from the plugin for the string "default" and attaches the internal
     * forwarding listener before showing it.
     */
    private void showAd(Activity activity, ViewGroup container, String scene) {
        if (!ready) {
            if (listener != null) {
                listener.onAdError(1602, "native ad is not loaded.");
            }
            LogUtils.e(tag, "[native ad is not loaded] please load ad first before show ad.");
            return;
        }

        // 创建代理插件
        if (plugin == null) {
            plugin = new DefaultAdPluginAdapter();
        }
        // 创建代理广告
        nativeAd = plugin.getNativeAd(activity, "default");
        nativeAd.setAdListener(adListener);
        // 展示广告
        nativeAd.show(activity, container, scene);
    }
}
