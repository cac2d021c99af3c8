/*
 * Shares plain text through the system chooser and rewards the caller when the user stays away
 * from the app long enough. share sets sharing, stores the callback and schedules ShareCheckTask 4
 * s ahead. ShareLifecycleListener flags a pause and clears the flags on resume. The check turns a
 * pause that is still active into rewardPending, and the next resume posts ShareRewardTask, which
 * fires the callback once.
 */
package com.zeus.share.impl.sharing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.share.api.IZeusShare;

public class ShareManager implements IZeusShare {
    static final String TAG;
    private static ShareManager instance;
    OnRewardCallback rewardCallback;
    boolean pausedWhileSharing = false;
    boolean sharing = false;
    boolean rewardPending = false;

    private ShareManager() {
        this.registerLifecycleListener();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized(ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }

        return instance;
    }

    private void registerLifecycleListener() {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ShareLifecycleListener(this));
    }

    @Override
    public void share(String text, OnRewardCallback callback) {
        final Context context = ZeusSDK.getInstance().getContext();
        // A null context or empty text returns without calling the callback, and so does a chooser
        // that no activity can handle.
        if (context != null && !TextUtils.isEmpty(text)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.setType("text/plain");
            Intent chooser = Intent.createChooser(intent, "分享到：");
            if (chooser.resolveActivity(context.getPackageManager()) != null) {
                // Example: leaving at 1 s and returning at 6 s lets the 4 s check find the pause,
                // so the reward fires at 7 s. Returning at 3 s clears pausedWhileSharing first,
                // and no reward is given.
                this.sharing = true;
                this.rewardCallback = callback;
                LogUtils.d(TAG, "[to share] ");
                // a pause within this delay counts as the share being carried out
                ZeusSDK.getInstance().runOnMainThread(new ShareCheckTask(this), 4000L);

                try {
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    static {
        TAG = "com.zeus.share.impl.a.d";
    }
}
