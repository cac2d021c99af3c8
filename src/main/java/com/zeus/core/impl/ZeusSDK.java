package com.zeus.core.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.login.UserSessionStore;
import com.zeus.core.impl.params.ParamMap;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.core.impl.utils.Base64Utils;
import com.zeus.core.impl.utils.FileUtils;
import com.zeus.log.api.LogUtils;

import java.nio.charset.StandardCharsets;

/**
 * SDK核心管理类
 */
public class ZeusSDK {

    private static final String TAG = ZeusSDK.class.getName();

    private static final String SDK_VERSION_NAME = "v4.0.0";

    private static ZeusSDK instance;

    private static final Object LOCK = new Object();

    private Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HandlerThread workThread;

    private Handler workHandler;

    private ZeusSDK() {
    }

    public static ZeusSDK getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ZeusSDK();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus sdk init] " + SDK_VERSION_NAME);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void destroy() {
        synchronized (LOCK) {
            if (workThread != null) {
                workThread.quitSafely();
                workThread = null;
                workHandler = null;
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0);
    }

    public void runOnMainThread(Runnable runnable, long delayMillis) {
        if (runnable == null) return;
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.postDelayed(runnable, Math.max(delayMillis, 0));
        }
    }

    /** 在后台线程执行 */
    public void post(Runnable runnable) {
        post(runnable, 0);
    }

    public void post(Runnable runnable, long delayMillis) {
        if (runnable == null) return;
        getWorkHandler().postDelayed(runnable, Math.max(delayMillis, 0));
    }

    private Handler getWorkHandler() {
        synchronized (LOCK) {
            if (workHandler == null) {
                workThread = new HandlerThread("zeus_sdk_work");
                workThread.start();
                workHandler = new Handler(workThread.getLooper());
            }
            return workHandler;
        }
    }

    public String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public String getAppKey() {
        return ZeusConfig2.getAppKey();
    }

    public int getAppId() {
        return ZeusConfig2.getAppId();
    }

    public int getChannelId() {
        return ZeusConfig2.getChannel();
    }

    public String getChannelName() {
        return ZeusConfig2.getPublishChannel();
    }

    public String getChannelNameTag() {
        return ZeusConfig2.getPublishChannelTag();
    }

    public String getPayPlatform() {
        return ZeusConfig2.getPayPlatform();
    }

    /** 服务端支付回调地址 */
    public String getNotifyUrl() {
        return ZeusConfig2.getCallbackUrl();
    }

    public String getGameName() {
        return ZeusConfig2.getGameName();
    }

    public String getGamePublisher() {
        return ZeusConfig2.getGamePublisher();
    }

    public String getCompanyName() {
        return ZeusConfig2.getCompanyName();
    }

    public String getPrivacyPolicyUrl() {
        return ZeusConfig2.getPrivacyPolicyUrl();
    }

    public String getUserProtocolUrl() {
        return ZeusConfig2.getUserProtocolUrl();
    }

    public String getChildPrivacyPolicyUrl() {
        return ZeusConfig2.getChildPrivacyPolicyUrl();
    }

    public String getChildUserProtocolUrl() {
        return ZeusConfig2.getChildUserProtocolUrl();
    }

    /** 是否未配置参数的母包 */
    public boolean isNeedPackage() {
        return ZeusConfig2.isUsingDefaults();
    }

    public boolean isTestEnv() {
        return ZeusConfig2.isTestEnv();
    }

    public boolean isDebugMode() {
        return ZeusConfig2.isDebugMode();
    }

    public boolean isOfflineGame() {
        return ZeusConfig2.isOfflineGame(context);
    }

    public boolean accountLogin() {
        return ZeusConfig2.isAccountLogin();
    }

    public boolean isAddAd() {
        return ZeusConfig2.isAdEnabled();
    }

    public boolean isAddHermesAd() {
        ParamMap params = ZeusConfig2.getParams();
        return params != null && "true".equals(params.getString("ZEUS_SDK_ADD_HERMES_AD"));
    }

    public boolean isLandscapeGame() {
        return "landscape".equalsIgnoreCase(ZeusConfig2.getGameOrientation());
    }

    public boolean isRealNameCertification() {
        return ZeusCache.getInstance().getBoolean("core_real_name_certification");
    }

    public int getPlayerAge() {
        return ZeusCache.getInstance().getInt("core_player_age");
    }

    /** 累计充值金额（分）：没有代码保存该值 */
    public int getPayAmount() {
        return 0;
    }

    /** 累计游戏时长（毫秒）：没有代码保存该值 */
    public long getPlayDuration() {
        return 0L;
    }

    public String getCityCode() {
        return "";
    }

    public String getUserList() {
        return "";
    }

    public long getUserId() {
        return UserSessionStore.getUserId(context);
    }

    public String getUserName() {
        return UserSessionStore.getUserName(context);
    }

    public int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : null;
    }

    private PackageInfo getPackageInfo() {
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String parseAssetsFile(String fileName) {
        return FileUtils.parseAssetsFile(context, fileName);
    }

    public void requestPermission(Activity activity) {
        PermissionManager.requestMissingPermissions(activity);
    }

    /**
     * 解码数据
     *
     * @return TYPE_A：Base64(UTF-8)解码结果；TYPE_B、TYPE_C 没有解码器，返回null
     */
    public String decryption(String data, KeyType keyType) {
        if (TextUtils.isEmpty(data) || keyType != KeyType.TYPE_A) {
            return null;
        }
        try {
            byte[] bytes = Base64Utils.decode(data);
            return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
        } catch (IllegalArgumentException e) {
            LogUtils.w(TAG, "[decryption failed] " + e.getMessage());
            return null;
        }
    }
}
