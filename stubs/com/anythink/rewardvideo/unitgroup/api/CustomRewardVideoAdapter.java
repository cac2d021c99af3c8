// Stand-in for TopOn's com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter (vendor SDK, not
// rebuilt): the base of reward video network adapters that TopOn creates by name.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {

    protected CustomRewardedVideoEventListener mImpressionListener;

    public abstract void show(Activity activity);
}
