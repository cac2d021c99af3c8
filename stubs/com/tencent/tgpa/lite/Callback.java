// Stand-in for Tencent TGPA Lite's com.tencent.tgpa.lite.Callback (vendor SDK, not rebuilt): delivers a device
// identifier by type (such as "OAID").
package com.tencent.tgpa.lite;

public interface Callback {

    void getInfo(String type, String value);
}
