// Stand-in for Kuaishou's com.velbeno.kuaishou.addfp.core.listener.FingerprintListener (vendor device-fingerprint SDK,
// not rebuilt): told the outcome of a collection.
package com.velbeno.kuaishou.addfp.core.listener;

import com.velbeno.kuaishou.addfp.core.collector.FingerprintCollector;

public interface FingerprintListener {
    void onResult(boolean allowed, FingerprintCollector collector);
}
