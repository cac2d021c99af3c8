/*
 * Wraps a certification listener so that success is recorded in RealNameCertification before it is
 * forwarded, while failure passes through unchanged. A null delegate is tolerated on both paths.
 */
package com.zeus.realname.impl.certification;

import com.zeus.realname.api.OnRealNameCertificationListener;

final class DelegatingListener implements OnRealNameCertificationListener {

    final OnRealNameCertificationListener delegate;

    DelegatingListener(OnRealNameCertificationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCertificationFailed() {
        if (delegate != null) {
            delegate.onCertificationFailed();
        }
    }

    @Override
    public void onCertificationSuccess(int age) {
        RealNameCertification.setCertified(true);
        // A negative age is not saved, but the certified flag is still set.
        if (age >= 0) {
            RealNameCertification.savePlayerAge(age);
        }
        if (delegate != null) {
            delegate.onCertificationSuccess(age);
        }
    }
}
