// Stand-in for the Klevin SDK's com.tencent.klevin.base.callback.KleinResponseCallback (vendor SDK, not rebuilt).
package com.tencent.klevin.base.callback;

public interface KleinResponseCallback {

    void onSuccess(int code);

    void onFail(int code);

    void onEvent(int code);
}
