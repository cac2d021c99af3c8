/* Stand-in for the support library's MultiDex (an AAR, not on Maven's class path): nothing to install on the JVM host. */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
