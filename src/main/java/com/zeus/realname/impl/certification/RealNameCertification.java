/*
 * Keeps a player's real-name certification state and runs the certification flow. The certified
 * flag, age, birthday, ID card, name and ai code are stored in ZeusCache under fixed keys. The
 * listener list, the dialog flag and the auto-show switch are package-private static fields.
 * startCertification either answers at once with the stored age, asks the server through
 * queryCertificationResult, or queues the listener and posts a ShowDialogTask to the main thread.
 * verifyIdentity and queryCertificationResult both resolve and strip the ai code before calling
 * AccountApi. reportCertificationStatus sends a status report only after passing the sandboxMode,
 * supported-method and stored-switch checks.
 */
package com.zeus.realname.impl.certification;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.IZeusRealNameCertification;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.user.impl.tasks.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RealNameCertification implements IZeusRealNameCertification {

    static final String LOG_TAG = "com.zeus.realname.impl.a.q";

    /**
     * Handed to DialogResultHandler when showCertificationDialog opens the dialog.
     */
    public interface CertificationEndCallback {

        void onCertificationEnd();

    }

    /**
     * Backs closeAutoShowRealNameCertification and its getter; it starts false and changes only
     * through setPendingCertification.
     */
    private static boolean pendingCertification;

    /**
     * Overwritten by every verifyIdentity and queryCertificationResult call, so it holds the
     * latest resolved code, hyphens removed once resolution succeeds.
     */
    static String aiCode;

    /**
     * Shared by all callers; addListenerOnMainThread keeps at most one entry per listener,
     * compared with equals.
     */
    static List<OnRealNameCertificationListener> listeners = new ArrayList<>(1);

    /**
     * Set to true after a dialog is shown and never reset in this class.
     */
    static boolean dialogShown;

    /**
     * Starts false, so by default only ONLINE reports get past the first two checks of
     * reportCertificationStatus.
     */
    static boolean sandboxMode = false;

    @Override
    public void realNameCertification(OnRealNameCertificationListener listener) {
        // Goes to UserManager rather than to the flow in this class.
        UserManager.getInstance().realNameCertification(listener);
    }

    @Override
    public void updateRealNameCertification(OnRealNameCertificationListener listener) {
        // Passing true makes startCertificationFlow skip the already-certified shortcut, so the
        // listener is queued and the dialog task is posted even for a certified player.
        startCertification(listener, true);
    }

    @Override
    public void closeAutoShowRealNameCertification(boolean isClose) {
        setPendingCertification(isClose);
    }

    @Override
    public boolean isCloseAutoShowRealNameCertification() {
        return isPendingCertification();
    }

    @Override
    public boolean isRealNameCertification() {
        // Reads the cached flag, not ZeusSDK's isRealNameCertification, which
        // startCertificationFlow checks instead.
        return isRealNameCertified();
    }

    public static void savePlayerAge(int playerAge) {
        ZeusCache.getInstance().saveInt("core_player_age", playerAge);
    }

    public static void showCertificationDialog(Activity activity, CertificationEndCallback callback) {
        new RealNameDialog(activity).setListener(new DialogResultHandler(callback)).show();
        // The flag is set only after show() returns.
        dialogShown = true;
    }

    static void handleQueryFailed(OnRealNameCertificationListener listener) {
        // A failed query falls back to queueing the listener and posting the dialog task.
        addListenerOnMainThread(listener);
    }

    public static void startCertification(OnRealNameCertificationListener listener, boolean forceQuery) {
        // forceQuery becomes startCertificationFlow's showDialog argument: true takes the dialog
        // path, false takes the shortcut or a server query.
        startCertificationFlow(new DelegatingListener(listener), forceQuery);
    }

    public static void reportCertificationStatus(CertificationMode mode) {
        // Only the mode that differs from the current state is reported.
        if (sandboxMode && mode == CertificationMode.ONLINE) {
            return;
        }

        if (!sandboxMode && mode == CertificationMode.OFFLINE) {
            return;
        }

        if (!UserManager.getInstance().isSupportMethod("selfRealNameCertification")) {
            return;
        }

        boolean switchOn = ZeusStorageManager.getInstance().getBoolean("real_name_certification_switch");
        if (!switchOn) {
            return;
        }

        // Example: sandboxMode false, mode ONLINE, switch on and player certified, so reportStatus
        // receives 1 and 0; an uncertified player sends 2 instead of 0.
        LogUtils.d(LOG_TAG, "[realNameCertificationReport] " + mode);
        String sessionId = IdGenerator.getSessionId();
        String pi = ZeusCache.getInstance().getString("real_name_certification_pi");
        AccountApi.reportStatus(sessionId, mode == CertificationMode.ONLINE ? 1 : 0,
                isRealNameCertified() ? 0 : 2,
                UUIDUtils.getUUID(ZeusSDK.getInstance().getContext()), pi,
                new FlagCallback());
    }

    public static void saveBirthday(String birthday) {
        // Stored only when the string is non-empty and NumberUtils.isNumber accepts it; otherwise
        // the earlier value stays.
        if (!TextUtils.isEmpty(birthday) && NumberUtils.isNumber(birthday)) {
            ZeusCache.getInstance().saveString("real_name_certification_birthday", birthday);
        }
    }

    public static void verifyIdentity(String name, String id, Callback<Integer> callback) {
        // Empty name or ID fails at once with code -1, before any ai code lookup or request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            LogUtils.e(LOG_TAG, "[realNameCertification onFailed] name or id is null.");
            if (callback != null) {
                callback.onFailed(-1, "name or id is null");
            }
            return;
        }

        // A cached ai code takes priority; IdGenerator is asked only when the cache has none.
        aiCode = ZeusCache.getInstance().getString("real_name_certification_ai");
        if (TextUtils.isEmpty(aiCode)) {
            aiCode = IdGenerator.getAiId();
        }

        if (TextUtils.isEmpty(aiCode)) {
            LogUtils.e(LOG_TAG, "[realNameCertification onFailed] ai is null.");
            if (callback != null) {
                callback.onFailed(-1, "ai is null");
            }
            return;
        }

        // Hyphens are removed before use, so "ab-12-cd" is sent as "ab12cd".
        aiCode = aiCode.replace("-", "");

        LogUtils.d(LOG_TAG, "[realNameCertification] ai=" + aiCode);
        AccountApi.submitIdentity(aiCode, name, id, new SubmitResultCallback(id, callback));
    }

    public static void queryCertificationResult(final OnRealNameCertificationListener listener) {
        // Resolves the ai code exactly as verifyIdentity does, but reports failure through
        // onCertificationFailed.
        aiCode = ZeusCache.getInstance().getString("real_name_certification_ai");

        if (TextUtils.isEmpty(aiCode)) {
            aiCode = IdGenerator.getAiId();
        }

        if (TextUtils.isEmpty(aiCode)) {
            LogUtils.e(LOG_TAG, "[realNameCertificationResultQuery onFailed] ai is null.");
            if (listener != null) {
                listener.onCertificationFailed();
            }
            return;
        }

        aiCode = aiCode.replace("-", "");

        LogUtils.d(LOG_TAG, "[realNameCertificationResultQuery] ai=" + aiCode);
        AccountApi.queryResult(aiCode, new QueryResultCallback(listener));
    }

    private static void startCertificationFlow(OnRealNameCertificationListener listener, boolean showDialog) {
        // If the SDK reports certification and no dialog is forced, the listener gets the player
        // age at once without a request.
        if (ZeusSDK.getInstance().isRealNameCertification() && !showDialog) {
            int playerAge = ZeusSDK.getInstance().getPlayerAge();
            LogUtils.d(LOG_TAG, "[already real name certification] " + playerAge);
            if (listener != null) {
                listener.onCertificationSuccess(playerAge);
            }
        } else {
            if (!showDialog) {
                // The caller's listener is wrapped in a QueryListener before the server is asked.
                queryCertificationResult(new QueryListener(listener));
            } else {
                addListenerOnMainThread(listener);
            }
        }
    }

    public static void saveIdCard(String idCard) {
        // Stored only when IdCardUtils.isValid accepts the value.
        if (!TextUtils.isEmpty(idCard) && IdCardUtils.isValid(idCard)) {
            ZeusCache.getInstance().saveString("real_name_certification_id_card", idCard);
        }
    }

    private static void addListenerOnMainThread(OnRealNameCertificationListener listener) {
        // A null or already queued listener is not added, but the dialog task is posted on every
        // call.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        ZeusSDK.getInstance().runOnMainThread(new ShowDialogTask());
    }

    public static void saveName(String name) {
        if (!TextUtils.isEmpty(name)) {
            ZeusCache.getInstance().saveString("real_name_certification_name", name);
        }
    }

    public static void setPendingCertification(boolean value) {
        pendingCertification = value;
    }

    public static void setCertified(boolean certified) {
        ZeusCache.getInstance().saveBoolean("core_real_name_certification", certified);
    }

    public static String getBirthday() {
        return ZeusCache.getInstance().getString("real_name_certification_birthday");
    }

    public static String getIdCard() {
        return ZeusCache.getInstance().getString("real_name_certification_id_card");
    }

    public static int getCachedPlayerAge() {
        int age = ZeusCache.getInstance().getInt("core_player_age");
        LogUtils.d(LOG_TAG, "[age] " + age);
        return age;
    }

    public static boolean isAdult() {
        // The threshold is inclusive: a cached age of 17 gives false and 18 gives true.
        boolean result = getCachedPlayerAge() >= 18;
        LogUtils.d(LOG_TAG, "[isAdult] " + result);
        return result;
    }

    public static boolean isPendingCertification() {
        return pendingCertification;
    }

    public static boolean isRealNameCertified() {
        boolean result = ZeusCache.getInstance().getBoolean("core_real_name_certification");
        LogUtils.d(LOG_TAG, "[isRealNameCertification] " + result);
        return result;
    }

}
