// Stand-in for ByteDance's com.bytedance.frameworks.baselib.network.http.NetworkParams (vendor network library, not rebuilt):
// holds the callback that adds security factors to requests.
package com.bytedance.frameworks.baselib.network.http;

public class NetworkParams {

    private static volatile AddSecurityFactorProcessCallback sAddSecurityFactorProcessCallback;

    public static void setAddSecurityFactorProcessCallback(AddSecurityFactorProcessCallback callback) {
        sAddSecurityFactorProcessCallback = callback;
    }

    public interface AddSecurityFactorProcessCallback {
    }
}
