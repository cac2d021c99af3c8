// Stand-in for the Sigmob SDK's com.sigmob.windad.LifecycleListener (vendor SDK, not rebuilt).
package com.sigmob.windad;

import android.app.Activity;

public interface LifecycleListener {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
