/*
 * Keeps ActivityRegistry's two shared static collections in step with the Android activity
 * lifecycle. Each activity is added to the weak-reference map when created and removed when
 * destroyed. Its hash code sits in the resumed list from resume until stop or destroy. The
 * remaining callbacks only log. Tracking starts once ActivityRegistry.register adds this tracker,
 * so it sees only activities created after that call.
 */
package com.zeus.core.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        LogUtils.d(ActivityRegistry.TAG, "[onActivityCreated] " + activity);
        // Entries are keyed by hashCode. The containsKey check keeps an existing entry rather than
        // replacing it, so a second create with the same hash leaves the first reference in place.
        if (!ActivityRegistry.activityRefs.containsKey(activity.hashCode())) {
            ActivityRegistry.activityRefs.put(activity.hashCode(), new WeakReference<Activity>(activity));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LogUtils.d(ActivityRegistry.TAG, "[onActivityStarted] " + activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        LogUtils.d(ActivityRegistry.TAG, "[onActivityResumed] " + activity);
        // An ArrayList allows duplicates, so this check keeps one entry per hash. With two copies,
        // the single remove on stop would leave one behind and hasResumedActivity would stay true.
        if (!ActivityRegistry.resumedActivityIds.contains(activity.hashCode())) {
            ActivityRegistry.resumedActivityIds.add(activity.hashCode());
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        LogUtils.d(ActivityRegistry.TAG, "[onActivityPaused] " + activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        LogUtils.d(ActivityRegistry.TAG, "[onActivityStopped] " + activity);
        // Integer.valueOf selects List.remove(Object); passing the int would call remove(int
        // index) and remove by position or throw.
        ActivityRegistry.resumedActivityIds.remove(Integer.valueOf(activity.hashCode()));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        LogUtils.d(ActivityRegistry.TAG, "[onActivitySaveInstanceState] " + activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtils.d(ActivityRegistry.TAG, "[onActivityDestroyed] " + activity);
        // The id is removed again here in case stop was not delivered before destroy.
        ActivityRegistry.resumedActivityIds.remove(Integer.valueOf(activity.hashCode()));
        ActivityRegistry.activityRefs.remove(activity.hashCode());
    }
}
