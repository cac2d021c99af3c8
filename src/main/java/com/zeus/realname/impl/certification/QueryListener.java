/*
 * Wraps a certification listener for the result query: success is logged and forwarded, while
 * failure is handed to RealNameCertification.handleQueryFailed together with the delegate, which
 * decides what happens next.
 */
package com.zeus.realname.impl.certification;

import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;

final class QueryListener implements OnRealNameCertificationListener {

    final OnRealNameCertificationListener delegate;

    QueryListener(OnRealNameCertificationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCertificationFailed() {
        RealNameCertification.handleQueryFailed(delegate);
    }

    @Override
    public void onCertificationSuccess(int age) {
        LogUtils.d(RealNameCertification.LOG_TAG, "[query real name certification onSuccess] " + age);
        if (delegate != null) {
            delegate.onCertificationSuccess(age);
        }
    }
}
