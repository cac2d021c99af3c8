/*
 * Shared registry of live activities, filled by ActivityLifecycleTracker through the
 * package-private static fields. exitApp finishes every activity still referenced and empties the
 * map. hasResumedActivity reports whether any activity is between resume and stop. The collections
 * have no locking and are written from lifecycle callbacks, which run on the main thread.
 */
package com.zeus.core.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityRegistry {

    static final String TAG = "com.zeus.core.impl.a.a.b";

    /**
     * Hash codes of activities between onActivityResumed and onActivityStopped or
     * onActivityDestroyed; a paused but not yet stopped activity still counts.
     */
    static List<Integer> resumedActivityIds = new ArrayList<>();

    /**
     * Maps an activity's hash code to a weak reference, so a finished activity can still be
     * garbage collected; entries are removed on destroy or by exitApp.
     */
    static Map<Integer, WeakReference<Activity>> activityRefs = new HashMap<>();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /** 退出游戏App */
    public static void exitApp() {
        int activitySize = activityRefs.size();
        try {
            if (activitySize > 0) {
                LogUtils.d(TAG, "[exitApp] " + activityRefs.size());
                // Iterator.remove lets entries be deleted while walking the map without a
                // ConcurrentModificationException.
                Iterator<Map.Entry<Integer, WeakReference<Activity>>> iterator = activityRefs.entrySet().iterator();
                Activity activity;
                while (iterator.hasNext()) {
                    Map.Entry<Integer, WeakReference<Activity>> entry = iterator.next();
                    WeakReference<Activity> activityRef = entry.getValue();
                    if (activityRef != null) {
                        activity = activityRef.get();
                        // Activity.isDestroyed exists only from API 17, so older versions check
                        // isFinishing alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                activity.finish();
                            }
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                    // Every entry is removed, including ones whose activity was already collected
                    // or finishing, so the map is empty afterwards.
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    public static boolean hasResumedActivity() {
        return resumedActivityIds.size() > 0;
    }
}
