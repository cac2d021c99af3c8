/*
 * Grants a reward callback after the user leaves for the app store and stays away long enough.
 * gotoMarket stores the callback, marks a return as awaited, schedules ResumeCheckTask for 6 s
 * later and launches the store. ResumePauseListener sets paused when the host pauses during that
 * wait, and ResumeCheckTask turns a still-paused state into rewardPending. On the next resume,
 * CommentRewardTask is posted 1 s later to call onReward(null). The helper classes read and write
 * this manager's package-private fields directly.
 */
package com.zeus.core.impl.appstore;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

public class CommentRewardManager {
    public static final String TAG = "com.zeus.core.impl.a.i.e";
    private static CommentRewardManager instance = null;
    boolean paused = false;
    OnRewardCallback rewardCallback;
    boolean rewardPending;
    boolean waitingForReturn = false;

    private CommentRewardManager() {
        this.rewardPending = false;

        // Runs once per singleton, so only one lifecycle listener is registered.
        registerLifecycleListener();
    }

    public static CommentRewardManager getInstance() {
        if (instance == null) {
            synchronized (CommentRewardManager.class) {
                if (instance == null) {
                    instance = new CommentRewardManager();
                }
            }
        }
        return instance;
    }

    private void registerLifecycleListener() {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ResumePauseListener(this));
    }

    public void gotoMarket(OnRewardCallback callback) {
        this.waitingForReturn = true;
        this.rewardCallback = callback;
        LogUtils.d(TAG, "[Jump to channel app store] ");
        // The 6 s check is scheduled before the store is launched, so it measures time away from
        // the app starting at this call.
        ZeusSDK.getInstance().runOnMainThread(new ResumeCheckTask(this), 6000L);
        ZeusEventManager.getInstance().onEvent(7, "gotoMarket");
        AppStoreLauncher.launchAppStore(AppUtils.getAppName(ZeusSDK.getInstance().getContext()), ZeusSDK.getInstance().getContext().getPackageName(),
                ZeusSDK.getInstance().getChannelName(), true);
    }
}
