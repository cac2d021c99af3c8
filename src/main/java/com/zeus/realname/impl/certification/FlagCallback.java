/*
 * Sets RealNameCertification.sandboxMode from the outcome of a request: true on success, false on
 * any failure.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.base.net.RequestCallback;

final class FlagCallback implements RequestCallback {

    @Override
    public void onSuccess(String data) {
        RealNameCertification.sandboxMode = true;
    }

    @Override
    public void onFailed(int code, String msg) {
        RealNameCertification.sandboxMode = false;
    }
}
