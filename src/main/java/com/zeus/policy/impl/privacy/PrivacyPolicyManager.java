/*
 * Controls when the privacy prompt appears and records the user's answer. The answer is persisted
 * in ZeusCache, while the dialog flow is coordinated through package-level static fields that
 * PrivacyPolicyStarter, PrivacyPolicyDialogRunnable and PrivacyPolicyDialogListener read and
 * write. The entry points schedule delayed runnables on the main thread that open
 * ZeusDialogActivity; showPrivacyPolicyDialog builds the actual dialog and marks it as showing,
 * and the dialog listener clears that mark. The IZeusPrivacyPolicy methods delegate to these
 * static helpers, and a separate path decrypts a channel and ad-platform list from an asset on a
 * pool thread.
 */
package com.zeus.policy.impl.privacy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.service.security.SignUtils;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.core.impl.common.thread.ThreadPool;
import com.zeus.core.impl.utils.Base64Utils;
import com.zeus.core.impl.utils.IoUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.api.IZeusPrivacyPolicy;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.policy.impl.privacy2.PolicyDetailDialog;
import com.zeus.policy.impl.privacy2.PrivacyPolicyDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrivacyPolicyManager implements IZeusPrivacyPolicy {

    private static final String TAG = "com.zeus.policy.impl.a.f";

    /**
     * Set by checkPrivacyPolicy and told onAccept or onRefuse by the dialog listener; a null
     * listener argument keeps the previous one.
     */
    static OnPrivacyPolicyListener policyListener;
    /**
     * Left by PrivacyPolicyStarter, and run and cleared only on agreement.
     */
    static PrivacyPolicyCallback pendingCallback;
    /**
     * Written by PrivacyConfigLoader on a pool thread; null until that finishes, or when loading
     * fails.
     */
    static List<PolicyConfigItem> policyItems;

    /**
     * Set through setIsCustomPolicy; when true, canShowPolicy reports false for users who have not
     * agreed.
     */
    private static boolean blocked;
    /**
     * True from showPrivacyPolicyDialog until the user agrees or refuses; while it is set, the
     * delayed runnables do not open another dialog.
     */
    static boolean dialogShowing;

    public static void setBlocked(boolean blocked) {
        PrivacyPolicyManager.blocked = blocked;
    }

    public static void showChildUserProtocol(Activity activity) {
        showUrlDialog(activity, ZeusSDK.getInstance().getChildUserProtocolUrl());
    }

    public static void showUserProtocol(Activity activity) {
        showUrlDialog(activity, ZeusSDK.getInstance().getUserProtocolUrl());
    }

    public static void showPrivacyPolicy(Activity activity) {
        showUrlDialog(activity, ZeusSDK.getInstance().getPrivacyPolicyUrl());
    }

    public static void showChildPrivacyPolicy(Activity activity) {
        showUrlDialog(activity, ZeusSDK.getInstance().getChildPrivacyPolicyUrl());
    }

    /**
     * After 2000 ms, PrivacyPolicyStarter re-checks agreement and the blocked switch, then either
     * opens the dialog or runs the callback at once.
     */
    public static void showPolicyDelayed(Activity activity, PrivacyPolicyCallback callback) {
        // 延迟展示
        ZeusSDK.getInstance().runOnMainThread(new PrivacyPolicyStarter(activity, callback), 2000);
    }

    /**
     * 未同意时延迟弹窗显示
     *
     * @param showCancel 是否显示取消按钮
     */
    public static void checkPrivacyPolicy(Activity activity, boolean showCancel, OnPrivacyPolicyListener listener) {
        // Agreed users get onAccept at once. Without agreement, a null activity counts as a
        // refusal; otherwise the dialog opens one second later unless it is already showing.
        // dialogShowing is read here, when scheduling, not when the runnable runs.
        if (!isPrivacyAgreed()) {
            if (activity != null) {
                if (listener != null) {
                    policyListener = listener;
                }
                if (!dialogShowing) {
                    // 延迟处理展示
                    ZeusSDK.getInstance().runOnMainThread(new PrivacyPolicyDialogRunnable(activity, showCancel), 1000);
                }
            } else {
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        } else {
            if (listener != null) {
                listener.onAccept();
            }
        }
    }

    /**
     * 直接弹窗显示
     *
     * @param callback   回调
     * @param showCancel 是否显示取消按钮
     */
    public static void showPrivacyPolicyDialog(Activity activity, boolean showCancel, PrivacyPolicyCallback callback) {
        AnalyticsManager.getInstance().trackPrivacyPolicy("show_privacy_policy");

        PrivacyPolicyInfo info = new PrivacyPolicyInfo();
        info.setUserProtocolUrl(ZeusSDK.getInstance().getUserProtocolUrl());
        info.setPrivacyPolicyUrl(ZeusSDK.getInstance().getPrivacyPolicyUrl());
        info.setChildUserProtocolUrl(ZeusSDK.getInstance().getChildUserProtocolUrl());
        info.setChildPrivacyPolicyUrl(ZeusSDK.getInstance().getChildPrivacyPolicyUrl());
        info.setCompanyName(ZeusSDK.getInstance().getCompanyName());
        info.setShowCancel(showCancel);
        info.setOnlineGame(ZeusConfig2.isHidePrivacyAccountTips());

        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity, ZeusSDK.getInstance().isLandscapeGame(), info);
        dialog.setListener(new PrivacyPolicyDialogListener(callback, activity));
        dialog.show();
        // Set after show so the delayed runnables stop opening dialogs;
        // PrivacyPolicyDialogListener resets it on either answer.
        dialogShowing = true;
    }

    /**
     * Not agreed with blocked false gives true, and not agreed with blocked true gives false.
     * Agreed gives false without reading blocked or logging.
     */
    static boolean canShowPolicy() {
        boolean show;
        if (isPrivacyAgreed()) {
            show = false;
        } else {
            show = !blocked;
            LogUtils.d(TAG, "[can show privacy policy] " + show);
        }
        return show;
    }

    public static void setPrivacyAgreed(boolean isAgree) {
        // The answer lives in ZeusCache under one key, and isPrivacyAgreed reads that same key, so
        // every check uses the stored value.
        ZeusCache.getInstance().saveBoolean("core_privacy_policy_is_agree", isAgree);
    }

    public static boolean isPrivacyAgreed() {
        boolean isAgree = ZeusCache.getInstance().getBoolean("core_privacy_policy_is_agree");
        LogUtils.d(TAG, "[is agree privacy policy] " + isAgree);
        return isAgree;
    }

    public static void loadPolicyConfigAsync() {
        ThreadPool.getInstance().execute(new PrivacyConfigLoader());
    }

    /**
     * Reads the whole asset into memory, decrypts it with SignUtils.decrypt, Base64-decodes the
     * result and parses the UTF-8 text as a JSON array of objects. Returns null for a null
     * context, an empty file name, empty file or decoded text, or a null array; an empty array
     * yields an empty list.
     */
    static List<PolicyConfigItem> loadPolicyConfig(Context context, String file) {
        if (context == null || TextUtils.isEmpty(file)) {
            return null;
        }
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            is = context.getAssets().open(file);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            bos.flush();
            String content = new String(bos.toByteArray(), "UTF-8");
            if (TextUtils.isEmpty(content)) {
                LogUtils.w(TAG, "[read file error] ");
                return null;
            }
            String result = SignUtils.decrypt(content);
            byte[] decodeData = Base64Utils.decode(result);
            String stringConfig = new String(decodeData, "UTF-8");
            if (TextUtils.isEmpty(stringConfig)) {
                return null;
            }
            JSONArray array = JSON.parseArray(stringConfig);
            if (array == null) {
                return null;
            }
            List<PolicyConfigItem> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                PolicyConfigItem item = new PolicyConfigItem();
                // Only the channel and adplat keys are kept, and a missing key leaves that field
                // null. A non-string value fails the cast and lands in the catch, which discards
                // the whole list.
                for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                    if ("channel".equals(entry.getKey())) {
                        item.channel = (String) entry.getValue();
                    } else if ("adplat".equals(entry.getKey())) {
                        item.adplat = (String) entry.getValue();
                    }
                }
                list.add(item);
            }
            return list;
        } catch (Exception e) {
            LogUtils.w(TAG, "[file not found] " + file + ":" + e);
        } finally {
            // Both streams are closed on every path, including the early null returns inside the
            // try.
            IoUtils.close(bos);
            IoUtils.close(is);
        }
        return null;
    }

    /**
     * One entry of the decrypted config: a channel name and an ad platform name, either of which
     * may be null.
     */
    public static class PolicyConfigItem {
        public String channel;
        public String adplat;
    }

    /**
     * A null activity does nothing. An empty URL and an unavailable network both show the same
     * no-network toast instead of the detail dialog.
     */
    private static void showUrlDialog(Activity activity, String url) {
        if (activity != null) {
            if (!TextUtils.isEmpty(url) && NetworkUtils.isNetworkAvailable(activity)) {
                new PolicyDetailDialog(activity, ZeusSDK.getInstance().isLandscapeGame()).loadUrl(url).show();
            } else {
                Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setIsCustomPolicy(boolean isCustomPolicy) {
        // A custom policy suppresses the built-in prompt by setting the blocked switch.
        setBlocked(isCustomPolicy);
    }

    @Override
    public void setAgreePolicy(boolean isAgree) {
        setPrivacyAgreed(isAgree);
    }

    @Override
    public boolean isAgreePolicy() {
        return isPrivacyAgreed();
    }

    @Override
    public void showPrivacyPolicy(Activity activity, OnPrivacyPolicyListener listener) {
        // This interface entry point always passes showCancel false.
        checkPrivacyPolicy(activity, false, listener);
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return ZeusSDK.getInstance().getPrivacyPolicyUrl();
    }

    @Override
    public void showPrivacyPolicyDetail(Activity activity) {
        showPrivacyPolicy(activity);
    }

    @Override
    public void showUserProtocolDetail(Activity activity) {
        showUserProtocol(activity);
    }

    @Override
    public String getUserProtocolUrl() {
        return ZeusSDK.getInstance().getUserProtocolUrl();
    }

    @Override
    public void showChildUserProtocolDetail(Activity activity) {
        showChildUserProtocol(activity);
    }

    @Override
    public String getChildUserProtocolUrl() {
        return ZeusSDK.getInstance().getChildUserProtocolUrl();
    }

    @Override
    public void showChildPrivacyPolicyDetail(Activity activity) {
        showChildPrivacyPolicy(activity);
    }

    @Override
    public String getChildPrivacyPolicyUrl() {
        return ZeusSDK.getInstance().getChildPrivacyPolicyUrl();
    }

    /**
     * Signals the end of a prompt flow, whether the user answered or the prompt was skipped;
     * PrivacyPolicyStarter may hold it until agreement.
     */
    public interface PrivacyPolicyCallback {
        void OnPrivacyPolicyEnd();
    }
}
