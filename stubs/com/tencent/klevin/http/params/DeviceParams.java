// Stand-in for the Klevin SDK's com.tencent.klevin.http.params.DeviceParams (vendor SDK, not rebuilt): the
// device identifiers its requests carry.
package com.tencent.klevin.http.params;

public final class DeviceParams {

    public static String oaid;

    private DeviceParams() {
    }
}
