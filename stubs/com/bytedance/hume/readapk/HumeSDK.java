/* Stand-in for the Hume SDK, which reads a channel tag written into a signed APK: this build has no such APK, so there is no tag. */
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
