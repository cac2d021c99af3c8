package com.zeus.core.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.core.impl.appstore.CommentRewardManager;
import com.zeus.core.impl.lifecycle.ZeusApplicationProxy;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.user.impl.tasks.UserManager;

/**
 * ZeusPlatform 的实现
 */
public class ZeusPlatformImpl implements IZeusPlatform {

    private static final String TAG = ZeusPlatformImpl.class.getName();

    private static final int SDK_VERSION_CODE = 40000;

    private Activity activity;

    private boolean initialized;

    public ZeusPlatformImpl() {
    }

    @Override
    public void init(Activity activity) {
        init(activity, null);
    }

    @Override
    public void init(Activity activity, OnZeusInitListener onZeusInitListener) {
        LogUtils.d(TAG, "[zeus platform init] " + activity);
        this.activity = activity;
        initialized = true;
        // 隐私政策：同意后通知各个Service
        ZeusPrivacyPolicy.getInstance().showPrivacyPolicy(activity, new PrivacyPolicyAgreeListener());
    }

    @Override
    public boolean isInit() {
        return initialized;
    }

    @Override
    public long getUserId() {
        return ZeusSDK.getInstance().getUserId();
    }

    @Override
    public String getUserName() {
        return ZeusSDK.getInstance().getUserName();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void gotoMarket(OnRewardCallback onRewardCallback) {
        CommentRewardManager.getInstance().gotoMarket(onRewardCallback);
    }

    @Override
    public boolean skipQQChat(String qq) {
        if (TextUtils.isEmpty(qq)) return false;
        return startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    @Override
    public void skipWeiChat(String weiChat) {
        Context context = ZeusSDK.getInstance().getContext();
        if (context == null) return;
        // 复制公众号/微信号后打开微信
        if (!TextUtils.isEmpty(weiChat)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("weichat", weiChat));
            }
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            startActivity(intent);
        } else {
            LogUtils.w(TAG, "[skipWeiChat] WeChat is not installed");
        }
    }

    @Override
    public String getChannelName() {
        return ZeusSDK.getInstance().getChannelName();
    }

    @Override
    public void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return;
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public boolean getSwitchState(String key) {
        return ZeusStorageManager.getInstance().getBoolean(key);
    }

    @Override
    public String getCustomParam() {
        return ZeusConfig2.getDevCustomParam();
    }

    @Override
    public boolean joinQQGroup(String key) {
        if (TextUtils.isEmpty(key)) return false;
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)));
    }

    @Override
    public void exitGame() {
        LogUtils.d(TAG, "[exitGame] ");
        ZeusEventManager.getInstance().onEvent(1, "exit game");
        UserManager.getInstance().exit();
        ZeusApplicationProxy.release();
    }

    @Override
    public void exitGame(OnShowGameExitUI onShowGameExitUI) {
        exitGame();
    }

    @Override
    public void showUserCenter(Activity activity) {
        LogUtils.w(TAG, "[showUserCenter] no user center in this sdk");
    }

    @Override
    public long getStandardTime() {
        return DateUtils.getStandardTime();
    }

    @Override
    public String getZeusSdkVersionName() {
        return ZeusSDK.getInstance().getSdkVersionName();
    }

    @Override
    public int getZeusSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    @Override
    public boolean isNeedPackage() {
        return ZeusSDK.getInstance().isNeedPackage();
    }

    @Override
    public boolean isTestEnv() {
        return ZeusSDK.getInstance().isTestEnv();
    }

    @Override
    public void addPermission(String permission) {
        PermissionManager.addPermission(permission);
    }

    private boolean startActivity(Intent intent) {
        Context context = activity != null ? activity : ZeusSDK.getInstance().getContext();
        if (context == null) return false;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.w(TAG, "[start activity failed] " + intent + "," + e.getMessage());
            return false;
        }
    }
}
