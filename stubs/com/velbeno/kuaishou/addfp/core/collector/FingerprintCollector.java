// Stand-in for Kuaishou's com.velbeno.kuaishou.addfp.core.collector.FingerprintCollector (vendor device-fingerprint SDK,
// not rebuilt): the collector interface the SDK drives.
package com.velbeno.kuaishou.addfp.core.collector;

import com.velbeno.kuaishou.addfp.core.listener.FingerprintListener;

public interface FingerprintCollector {
    void collect(FingerprintListener listener);

    String getDeviceId();

    boolean isAllowed();

    boolean isEnabled();

    void stop();
}
