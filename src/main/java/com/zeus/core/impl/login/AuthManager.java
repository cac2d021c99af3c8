/*
 * Drives the SDK's login flow and exposes the cached account data. login sends offline games whose
 * channel cannot bind accounts straight to the SDK's own auto login through LoginHelper, and hands
 * every other case to the channel login in UserManager. The static flags and the stored callback
 * are package-private shared state, so the listener classes in this package can read and change
 * them. onLoginSuccess is the post-login step: it starts the session, cache, tracking and refresh
 * services, then either runs real-name certification or requests permissions and initialises the
 * platform and SDK.
 */
package com.zeus.core.impl.login;

import android.content.Context;

import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.init.SdkInitializer;
import com.zeus.core.impl.service.control.ServiceController;
import com.zeus.core.impl.service.data.cache.CacheManager;
import com.zeus.core.impl.service.data.session.SessionManager;
import com.zeus.core.impl.service.data.tracker.TrackerManager;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.core.impl.service.platform.PlatformInitializer;
import com.zeus.core.impl.service.sync.DataRefresher;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.impl.certification.RealNameCertification;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.tasks.UserManager;

/**
 * 授权相关
 */
public class AuthManager {

    static final String TAG = "com.zeus.core.impl.a.b.f";

    /**
     * These two flags are read through isLoginCompleted and isLoginPending, but nothing in this
     * class sets them. loginInProgress is set here whenever a login starts, and while it is set a
     * second login call does nothing.
     */
    static boolean loginCompleted = false;
    static boolean loginPending = false;
    static boolean loginInProgress = false;

    /**
     * Holds the last non-null callback passed to login. A later call with null, such as the one
     * from autoLogin, keeps the earlier callback.
     */
    static com.zeus.core.impl.base.net.Callback<UserInfo> authCallback;

    /**
     * 获取app userId
     *
     * @param context 上下文
     * @return 用户id
     */
    public static long getAppUserId(Context context) {
        return UserSessionStore.getAccountId(context);
    }

    /**
     * 登录
     * <p>
     * 用于调用渠道SDK登录和游戏SDK登录
     *
     * @param banSilentLogin 是否禁止自动登录
     * @param callback       回调
     */
    public static void login(boolean banSilentLogin, com.zeus.core.impl.base.net.Callback<UserInfo> callback) {
        LogUtils.d(TAG, "[auth] " + banSilentLogin);
        if (callback != null) {
            authCallback = callback;
        }
        // While a login is running, a repeat call only replaces the callback: it sends no
        // analytics event and no second login request.
        if (!loginInProgress) {
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setUserId("");
            loginEvent.setEvent("login");
            AnalyticsManager.getInstance().trackLogin(loginEvent);
            // Offline games whose channel cannot bind accounts use the SDK's device-based login.
            // Every other case, online games included, goes to the channel login along with the
            // silent-login flag.
            if (ZeusSDK.getInstance().isOfflineGame() && !isChannelLoginSupported()) {
                startAutoLogin();
            } else {
                loginInProgress = true;
                LogUtils.d(TAG, "[start channel login] ");
                UserManager.getInstance().channelLogin(new ChannelLoginListener(banSilentLogin));
            }
        }
    }

    /**
     * 获取缓存中的用户信息
     *
     * @param context 上下文
     * @return 账号
     */
    public static String getSdkUserId(Context context) {
        return UserSessionStore.getUserName(context);
    }

    static void thirdLogin(String openId, String nickName, String more) {
        LogUtils.d(TAG, "[start third login] ");
        LoginHelper.thirdLogin(ZeusSDK.getInstance().getContext(), openId, nickName, more, new ThirdLoginCallback());
    }

    /**
     * 获取上次登录缓存的token
     *
     * @param context 上下文
     * @return 返回token
     */
    public static String getCachedToken(Context context) {
        return LoginHelper.getToken(context);
    }

    /**
     * 获取用户ID
     *
     * @param context 上下文
     * @return 用户ID
     */
    public static long getUserId(Context context) {
        return UserSessionStore.getUserId(context);
    }

    /**
     * 自动登录
     */
    public static void startAutoLogin() {
        // Unlike autoLogin, this skips both the in-progress check and the analytics event and
        // calls LoginHelper directly. For online games it does nothing and leaves loginInProgress
        // unchanged.
        if (ZeusSDK.getInstance().isOfflineGame()) {
            LogUtils.d(TAG, "[start auto login] ");
            loginInProgress = true;
            LoginHelper.autoLogin(ZeusSDK.getInstance().getContext(), new AutoLoginCallback());
        }
    }

    /**
     * 获取上次登录缓存的信息
     *
     * @return 返回登录信息
     */
    public static LoginResult getCachedLoginInfo() {
        return UserSessionStore.getLoginResult();
    }

    /**
     * 获取用户显示名称（昵称，为空时取用户名）
     *
     * @param context 上下文
     * @return 返回用户显示名称
     */
    public static String getUserDisplayName(Context context) {
        return UserSessionStore.getUserDisplayName(context);
    }

    /**
     * 自动登录
     */
    public static void autoLogin() {
        // Routes through login with silent login allowed and no new callback, so the callback from
        // an earlier call still receives the result.
        if (ZeusSDK.getInstance().isOfflineGame()) {
            login(false, null);
        }
    }

    public static boolean isLoginCompleted() {
        return loginCompleted;
    }

    public static boolean isLoginPending() {
        return loginPending;
    }

    public static boolean isChannelLoginSupported() {
        return UserManager.getInstance().isBindAccountSupported();
    }

    /**
     * This is a package-private hook for the listener classes. All the services are started before
     * the event 2 broadcast goes out.
     */
    static void onLoginSuccess() {
        // 登录成功后操作
        ServiceController.getInstance().onAuthSuccess();
        SessionManager.startSession();
        CacheManager.loadCache();
        TrackerManager.startTracking();
        DataRefresher.refresh();
        // 广播登录成功事件
        ZeusEventManager.getInstance().onEvent(2, "auth success");

        // Certification runs only when the stored switch is on and no certification is already
        // pending. In that branch the permission request and the platform and SDK initialisation
        // are not called from this method.
        if (ZeusStorageManager.getInstance().getBoolean("real_name_certification_switch") && !RealNameCertification.isPendingCertification()) {
            UserManager.getInstance().realNameCertification(new RealNameCertificationListener());
        } else {
            ZeusSDK.getInstance().requestPermission(ZeusPlatform.getInstance().getActivity());
            PlatformInitializer.init(ZeusPlatform.getInstance().getActivity());
            SdkInitializer.init(ZeusPlatform.getInstance().getActivity());
        }
    }
}
