// Stand-in for the Sigmob SDK's com.sigmob.windad.WindAds (vendor SDK, not rebuilt): holds the current
// activity. The SDK's start call is not in this build, so it never counts as initialized.
package com.sigmob.windad;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WindAds {

    public static boolean isInit;

    private static final WindAds INSTANCE = new WindAds();

    private WeakReference<Activity> activity;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
