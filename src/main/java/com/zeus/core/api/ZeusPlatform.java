/*
 * A facade that game code calls for platform services, all through one lazily created singleton.
 * Construction looks up an implementation object by class name through ZeusApiImplManager and
 * keeps it as the delegate for the IZeusPlatform methods; when that lookup yields null, those
 * methods fall back to fixed defaults (0, null, false, or true for isNeedPackage) instead of
 * failing. Feature calls such as account, pay, cdkey, privacy, indulgence, cash-out and real-name
 * go straight to each feature's own singleton with no null or init check here. init must be called
 * with a non-null Activity; besides forwarding, it is the only path that creates the nested
 * Lifecycle delegate, so every Lifecycle callback is a no-op until init has run.
 */
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.ZeusAccount;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.OnCashOutStateListener;
import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.OnQueryCashOutOrderListener;
import com.zeus.cash.api.ZeusCashOut;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.indulgence.api.OnIndulgenceTimeListener;
import com.zeus.indulgence.api.ZeusIndulgence;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.api.ZeusRealNameCertification;
import com.zeus.share.api.ZeusShare;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;

import java.util.ArrayList;
import java.util.List;

public final class ZeusPlatform implements IZeusPlatform {

    /**
     * Class name handed to ZeusApiImplManager.getApiImplObject in the constructor; the returned
     * object is cast to IZeusPlatform, so the named class has to implement that interface.
     */
    private static final String I_ZEUS_PLATFORM = "com.zeus.core.impl.ZeusPlatformImpl";
    /**
     * Reported by getZeusSdkVersionName and logged by init; it comes from this constant, not from
     * the delegate, so it is available even when no implementation was found.
     */
    private static final String ZEUS_CORE_API_VERSION_NAME = "v4.0.0";
    /**
     * Numeric counterpart of the version name, returned by getZeusSdkVersionCode and logged in
     * init, again independent of the delegate.
     */
    private static final int ZEUS_CORE_API_VERSION_CODE = 40000;
    private static final String TAG = ZeusPlatform.class.getName();
    /**
     * Monitor used only by getInstance to serialise the first construction of the singleton.
     */
    private static final Object LOCK = new Object();
    private static ZeusPlatform sInstance;

    /**
     * Assigned once, in the constructor, and never reassigned in this class; it may be null, which
     * is why every method that uses it checks for null first.
     */
    private IZeusPlatform mZeusPlatform;

    /**
     * Private so that getInstance is the only way to create the facade; the implementation lookup
     * therefore happens once, on the first getInstance call.
     */
    private ZeusPlatform() {
        this.mZeusPlatform = (IZeusPlatform) ZeusApiImplManager.getApiImplObject(I_ZEUS_PLATFORM);
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops a thread that waited on LOCK from building a second instance after another
     * thread already did.
     */
    public static ZeusPlatform getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPlatform();
                }
            }
        }
        return sInstance;
    }

    /**
     * Same as the two-argument init with no listener; the delegate receives null for the listener.
     */
    @Override
    public void init(Activity activity) {
        this.init(activity, null);
    }

    /**
     * Steps run in a fixed order: log the API version, reject a null activity, forward to the
     * delegate if one exists, then set up the Lifecycle delegate. The last step runs even without
     * a platform delegate, and calling init again repeats both the forward and the Lifecycle
     * lookup.
     */
    @Override
    public void init(Activity activity, OnZeusInitListener onZeusInitListener) {
        LogUtils.d(TAG, "[zeus platform api init] " + ZEUS_CORE_API_VERSION_NAME);
        LogUtils.d(TAG, "ZEUS_CORE_API_VERSION_CODE=" + ZEUS_CORE_API_VERSION_CODE);

        // Checked before anything is forwarded, so a null activity leaves neither the delegate nor
        // the Lifecycle state touched.
        if (activity == null) {
            throw new NullPointerException("activity is null.");
        }
        if (mZeusPlatform != null) {
            mZeusPlatform.init(activity, onZeusInitListener);
        }

        // Lifecycle.onCreate is private and reached only from here, so the host's lifecycle
        // callbacks do nothing until init has been called at least once.
        Lifecycle.onCreate(activity);
    }

    @Override
    public boolean isInit() {
        // Reports false when no implementation was found, whatever the game has called before.
        return mZeusPlatform != null && mZeusPlatform.isInit();
    }

    /**
     * Account calls go to ZeusAccount's own singleton rather than through mZeusPlatform, so they
     * do not depend on whether this facade found an implementation.
     */
    public void accountLogin(Activity activity, OnAccountLoginListener onAccountLoginListener) {
        ZeusAccount.getInstance().accountLogin(activity, onAccountLoginListener);
    }

    public void accountRegister(Activity activity, OnAccountRegisterListener onAccountRegisterListener) {
        ZeusAccount.getInstance().accountRegister(activity, onAccountRegisterListener);
    }

    public void accountLogout() {
        ZeusAccount.getInstance().accountLogout();
    }

    public AccountInfo getAccountInfo() {
        return ZeusAccount.getInstance().getAccountInfo();
    }

    @Override
    public long getUserId() {
        // Returns 0 when there is no delegate, so 0 is the only value that can signal "no
        // platform" here.
        return mZeusPlatform != null ? mZeusPlatform.getUserId() : 0;
    }

    @Override
    public String getUserName() {
        // Returns null when there is no delegate; callers must handle a null name.
        return mZeusPlatform != null ? mZeusPlatform.getUserName() : null;
    }


    /**
     * Sharing is handled entirely by ZeusShare; the reward callback is passed through unchanged.
     */
    public void share(String extra, OnRewardCallback onRewardCallback) {
        ZeusShare.getInstance().share(extra, onRewardCallback);
    }

    /**
     * Login and account binding go to ZeusUser, with no isInit check on this side.
     */
    public void login(Activity activity, OnLoginListener onLoginListener) {
        ZeusUser.getInstance().login(activity, onLoginListener);
    }

    public void bindAccount(Activity activity, OnLoginListener onLoginListener) {
        ZeusUser.getInstance().bindAccount(activity, onLoginListener);
    }

    /**
     * Payment calls pass straight to ZeusPay; this facade adds no init or null check, so the
     * payParams and listener reach ZeusPay exactly as given.
     */
    public void pay(Activity activity, PayParams payParams, OnPayListener onPayListener) {
        ZeusPay.getInstance().pay(activity, payParams, onPayListener);
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener onQueryPayOrderListener) {
        ZeusPay.getInstance().queryPayOrderInfo(onQueryPayOrderListener);
    }

    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
        ZeusPay.getInstance().gameReceivePaySuccess(payOrderInfo);
    }

    /**
     * The isFinish flag is passed through unchanged alongside the order; this class attaches no
     * meaning to it.
     */
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isFinish) {
        ZeusPay.getInstance().reportOrderComplete(payOrderInfo, isFinish);
    }

    public void useCdKey(String cdKey, OnUseCdKeyListener onUseCdKeyListener) {
        ZeusCdkey.getInstance().useCdKey(cdKey, onUseCdKeyListener);
    }

    /**
     * Calls ZeusCdkey's three-argument overload rather than reusing the two-argument form, so the
     * extra string reaches ZeusCdkey exactly as given, null included.
     */
    public void useCdKey(String cdKey, String extra, OnUseCdKeyListener onUseCdKeyListener) {
        ZeusCdkey.getInstance().useCdKey(cdKey, extra, onUseCdKeyListener);
    }

    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener onUseCdKeyListener) {
        ZeusCdkey.getInstance().showCdKeyCenter(activity, onUseCdKeyListener);
    }

    /**
     * Player info, gift bags and the community entry points below all forward to ZeusUser
     * unchanged.
     */
    public void submitPlayerInfo(ExtraPlayerInfo extraPlayerInfo) {
        ZeusUser.getInstance().submitPlayerInfo(extraPlayerInfo);
    }

    public void getGiftBagList(String roleId, String zone, OnGiftBagListener onGiftBagListener) {
        ZeusUser.getInstance().getGiftBagList(roleId, zone, onGiftBagListener);
    }

    public void giftBagSuccess(List<GiftBagInfo> list) {
        ZeusUser.getInstance().giftBagSuccess(list);
    }

    public void gameRecommend() {
        ZeusUser.getInstance().gameRecommend();
    }

    public void gameForum() {
        ZeusUser.getInstance().gameForum();
    }

    public void leisureGameSubject() {
        ZeusUser.getInstance().leisureGameSubject();
    }

    public void launchGameCenter(Activity activity) {
        ZeusUser.getInstance().launchGameCenter(activity);
    }

    /**
     * The listener is handed to ZeusUser; this class keeps no reference to it.
     */
    public void addGameCenterLaunchListener(OnGameCenterLaunchListener onGameCenterLaunchListener) {
        ZeusUser.getInstance().addGameCenterLaunchListener(onGameCenterLaunchListener);
    }

    /**
     * Privacy-policy settings and pages are read and written only through ZeusPrivacyPolicy; this
     * facade stores none of these flags itself.
     */
    public void setIsCustomPolicy(boolean isCustomPolicy) {
        ZeusPrivacyPolicy.getInstance().setIsCustomPolicy(isCustomPolicy);
    }

    public void setAgreePolicy(boolean isAgree) {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(isAgree);
    }

    public boolean isAgreePolicy() {
        return ZeusPrivacyPolicy.getInstance().isAgreePolicy();
    }

    public void showPrivacyPolicy(Activity activity, OnPrivacyPolicyListener listener) {
        ZeusPrivacyPolicy.getInstance().showPrivacyPolicy(activity, listener);
    }

    public String getPrivacyPolicyUrl() {
        return ZeusPrivacyPolicy.getInstance().getPrivacyPolicyUrl();
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        ZeusPrivacyPolicy.getInstance().showPrivacyPolicyDetail(activity);
    }

    public void showUserProtocolDetail(Activity activity) {
        ZeusPrivacyPolicy.getInstance().showUserProtocolDetail(activity);

    }

    public String getUserProtocolUrl() {
        return ZeusPrivacyPolicy.getInstance().getUserProtocolUrl();
    }

    public void showChildUserProtocolDetail(Activity activity) {
        ZeusPrivacyPolicy.getInstance().showChildUserProtocolDetail(activity);

    }

    public String getChildUserProtocolUrl() {
        return ZeusPrivacyPolicy.getInstance().getChildUserProtocolUrl();
    }

    public void showChildPrivacyPolicyDetail(Activity activity) {
        ZeusPrivacyPolicy.getInstance().showChildPrivacyPolicyDetail(activity);
    }

    public String getChildPrivacyPolicyUrl() {
        return ZeusPrivacyPolicy.getInstance().getChildPrivacyPolicyUrl();
    }

    /**
     * Play-time and spending limits come from ZeusIndulgence; the float and long values are
     * returned without conversion or defaults.
     */
    public void setPlayingGame(boolean isPlayingGame) {
        ZeusIndulgence.getInstance().setPlayingGame(isPlayingGame);
    }

    public long getMaxPlayTime() {
        return ZeusIndulgence.getInstance().getMaxPlayTime();
    }

    public float getMaxPayEveryTime() {
        return ZeusIndulgence.getInstance().getMaxPayEveryTime();
    }

    public float getMaxPayAmountOfMonth() {
        return ZeusIndulgence.getInstance().getMaxPayAmountOfMonth();
    }

    public float getPayAmountOfMonth() {
        return ZeusIndulgence.getInstance().getPayAmountOfMonth();
    }

    public float getPayBalanceOfMonth() {
        return ZeusIndulgence.getInstance().getPayBalanceOfMonth();
    }

    public boolean isAdult() {
        return ZeusIndulgence.getInstance().isAdult();
    }

    public int getAge() {
        return ZeusIndulgence.getInstance().getAge();
    }

    /**
     * Only forwards; whether a later call replaces an earlier listener is up to ZeusIndulgence.
     */
    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener onIndulgenceTimeListener) {
        ZeusIndulgence.getInstance().setOnIndulgenceTimeListener(onIndulgenceTimeListener);
    }

    /**
     * Cash-out listener registration, UI and queries all forward to ZeusCashOut.
     */
    public void addOnCashOutStateListener(OnCashOutStateListener onCashOutStateListener) {
        ZeusCashOut.getInstance().addOnCashOutStateListener(onCashOutStateListener);
    }

    /**
     * Overload without an Activity; ZeusCashOut's matching overload receives only the year and
     * item list.
     */
    public void showCashOutUI(int year, ArrayList<CashOutItemInfo> list) {
        ZeusCashOut.getInstance().showCashOutUI(year, list);
    }

    public void showCashOutUI(Activity activity, int year, ArrayList<CashOutItemInfo> list) {
        ZeusCashOut.getInstance().showCashOutUI(activity, year, list);
    }

    public void cashOut(CashOutInfo cashOutInfo, OnCashOutListener onCashOutListener) {
        ZeusCashOut.getInstance().cashOut(cashOutInfo, onCashOutListener);
    }

    public void queryCashOutHistoryList(OnQueryCashOutHistoryListener onQueryCashOutHistoryListener) {
        ZeusCashOut.getInstance().queryCashOutHistoryList(onQueryCashOutHistoryListener);
    }

    public void queryCashOutOrderResult(String orderId, OnQueryCashOutOrderListener onQueryCashOutOrderListener) {
        ZeusCashOut.getInstance().queryCashOutOrderResult(orderId, onQueryCashOutOrderListener);
    }

    /**
     * Game info, gold queries and gold grants forward to ZeusUser with their arguments unchanged,
     * including the int type and gold amounts.
     */
    public void sendGameInfo(int type, String gameInfo) {
        ZeusUser.getInstance().sendGameInfo(type, gameInfo);
    }

    public void queryGold(String sdkUserId, String gameId, OnQueryGoldListener onQueryGoldListener) {
        ZeusUser.getInstance().queryGold(sdkUserId, gameId, onQueryGoldListener);
    }

    public void giveGold(String sdkUserId, int gold, OnGiveGoldListener onGiveGoldListener) {
        ZeusUser.getInstance().giveGold(sdkUserId, gold, onGiveGoldListener);
    }

    public boolean isSupportBindAccount() {
        return ZeusUser.getInstance().isSupportBindAccount();
    }

    public boolean isSupportGameLaunchPrivilege() {
        return ZeusUser.getInstance().isSupportGameLaunchPrivilege();
    }

    public int getGiveGoldNum(String transNo) {
        return ZeusUser.getInstance().getGiveGoldNum(transNo);
    }

    /**
     * Real-name certification calls forward to ZeusRealNameCertification; the auto-show flag is
     * stored there, not here.
     */
    public void realNameCertification(OnRealNameCertificationListener onRealNameCertificationListener) {
        ZeusRealNameCertification.getInstance().realNameCertification(onRealNameCertificationListener);
    }

    public void updateRealNameCertification(OnRealNameCertificationListener onRealNameCertificationListener) {
        ZeusRealNameCertification.getInstance().updateRealNameCertification(onRealNameCertificationListener);
    }

    public void closeAutoShowRealNameCertification(boolean isClose) {
        ZeusRealNameCertification.getInstance().closeAutoShowRealNameCertification(isClose);
    }

    public boolean isCloseAutoShowRealNameCertification() {
        return ZeusRealNameCertification.getInstance().isCloseAutoShowRealNameCertification();
    }

    public boolean isRealNameCertification() {
        return ZeusRealNameCertification.getInstance().isRealNameCertification();
    }

    /**
     * Null when there is no delegate; this class keeps no Activity of its own, not even the one
     * given to init.
     */
    @Override
    public Activity getActivity() {
        return mZeusPlatform != null ? mZeusPlatform.getActivity() : null;
    }

    /**
     * Without a delegate the call is dropped and the reward callback is never invoked.
     */
    @Override
    public void gotoMarket(OnRewardCallback onRewardCallback) {
        if (mZeusPlatform != null) {
            mZeusPlatform.gotoMarket(onRewardCallback);
        }
    }

    /**
     * Boolean queries from here on return false when there is no delegate, so false cannot tell
     * "not supported" apart from "no platform".
     */
    @Override
    public boolean skipQQChat(String qq) {
        return mZeusPlatform != null && mZeusPlatform.skipQQChat(qq);
    }

    /**
     * Silently ignored without a delegate; no result is reported back either way.
     */
    @Override
    public void skipWeiChat(String weiChat) {
        if (mZeusPlatform != null) {
            mZeusPlatform.skipWeiChat(weiChat);
        }
    }

    @Override
    public String getChannelName() {
        return mZeusPlatform != null ? mZeusPlatform.getChannelName() : null;
    }

    @Override
    public void callPhone(String phone) {
        if (mZeusPlatform != null) {
            mZeusPlatform.callPhone(phone);
        }
    }

    /**
     * Every switch key reads as off when there is no delegate.
     */
    @Override
    public boolean getSwitchState(String key) {
        return mZeusPlatform != null && mZeusPlatform.getSwitchState(key);
    }

    @Override
    public String getCustomParam() {
        return mZeusPlatform != null ? mZeusPlatform.getCustomParam() : null;
    }

    @Override
    public boolean joinQQGroup(String key) {
        return mZeusPlatform != null && mZeusPlatform.joinQQGroup(key);
    }

    /**
     * Both exitGame overloads do nothing without a delegate, so the game must not rely on them to
     * close itself in that case.
     */
    @Override
    public void exitGame() {
        if (mZeusPlatform != null) {
            mZeusPlatform.exitGame();
        }
    }

    @Override
    public void exitGame(OnShowGameExitUI onShowGameExitUI) {
        if (mZeusPlatform != null) {
            mZeusPlatform.exitGame(onShowGameExitUI);
        }
    }

    @Override
    public void showUserCenter(Activity activity) {
        if (mZeusPlatform != null) {
            mZeusPlatform.showUserCenter(activity);
        }
    }

    /**
     * Returns 0 without a delegate; callers comparing times should treat 0 as unavailable.
     */
    @Override
    public long getStandardTime() {
        return mZeusPlatform != null ? mZeusPlatform.getStandardTime() : 0;
    }

    @Override
    public String getZeusSdkVersionName() {
        return ZEUS_CORE_API_VERSION_NAME;
    }

    @Override
    public int getZeusSdkVersionCode() {
        return ZEUS_CORE_API_VERSION_CODE;
    }

    /**
     * Unlike the other boolean queries, this one defaults to true when there is no delegate.
     */
    @Override
    public boolean isNeedPackage() {
        return mZeusPlatform == null || mZeusPlatform.isNeedPackage();
    }

    @Override
    public boolean isTestEnv() {
        return mZeusPlatform != null && mZeusPlatform.isTestEnv();
    }

    /**
     * The permission string is forwarded unchanged and dropped when there is no delegate.
     */
    @Override
    public void addPermission(String permission) {
        if (mZeusPlatform != null) {
            mZeusPlatform.addPermission(permission);
        }
    }

    /**
     * Static relay that the host Activity calls from its own lifecycle methods. It holds a second
     * delegate, looked up by its own class name, that is set only when ZeusPlatform.init runs;
     * before that, each method just logs and returns, and onBackPressed returns false.
     */
    public static class Lifecycle {
        /**
         * Class name used by onCreate to look up the lifecycle implementation through
         * ZeusApiImplManager; the result is cast to IZeusActivityLifecycle.
         */
        private static final String I_ZEUS_ACTIVITY_LIFECYCLE = "com.zeus.core.impl.ZeusActivityLifecycleImpl";

        /**
         * Shared by all static callbacks; it is overwritten on each init, so the latest lookup is
         * what receives later events.
         */
        private static IZeusActivityLifecycle sZeusActivityLifecycle;

        /**
         * Does a fresh lookup on every call rather than reusing an earlier delegate, then passes
         * the Activity on if the lookup returned one.
         */
        private static void onCreate(Activity activity) {
            Log.d(TAG, "[onCreate] " + activity);
            sZeusActivityLifecycle = (IZeusActivityLifecycle) ZeusApiImplManager.getApiImplObject(I_ZEUS_ACTIVITY_LIFECYCLE);
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onCreate(activity);
            }
        }

        public static void onStart() {
            Log.d(TAG, "[onStart] ");
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onStart();
            }
        }

        public static void onResume() {
            Log.d(TAG, "[onResume] ");
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onResume();
            }
        }

        public static void onStop() {
            Log.d(TAG, "[onStop] ");
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onStop();
            }
        }

        public static void onRestart() {
            Log.d(TAG, "[onRestart] ");
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onRestart();
            }
        }

        public static void onDestroy() {
            Log.d(TAG, "[onDestroy] ");
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onDestroy();
            }
        }

        public static void onPause() {
            Log.d(TAG, "[onPause] ");
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onPause();
            }
        }

        public static void onNewIntent(Intent intent) {
            Log.d(TAG, "[onNewIntent] " + intent);
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onNewIntent(intent);
            }
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            Log.d(TAG, "[onConfigurationChanged] " + newConfig);
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onConfigurationChanged(newConfig);
            }
        }

        /**
         * Returns false when no delegate exists, so a caller treating true as "consumed" falls
         * back to its own back handling before init.
         */
        public static boolean onBackPressed() {
            Log.d(TAG, "[onBackPressed] ");
            return sZeusActivityLifecycle != null && sZeusActivityLifecycle.onBackPressed();
        }

        /**
         * Only the request code is logged; the permission and result arrays go to the delegate
         * unchanged.
         */
        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Log.d(TAG, "[onRequestPermissionsResult] requestCode=" + requestCode);
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        /**
         * Logs all three values, then passes the request code, result code and Intent to the
         * delegate in the same order.
         */
        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.d(TAG, "[onActivityResult] requestCode=" + requestCode + ",resultCode=" + resultCode + ",intent=" + data);
            if (sZeusActivityLifecycle != null) {
                sZeusActivityLifecycle.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
