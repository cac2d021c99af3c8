/*
 * Both certification outcomes run the same steps on the current ZeusPlatform activity: request
 * permissions, then initialize the platform and the SDK. Online status is reported only if
 * IndulgenceManager.checkPlayTime returns true, so a failed certification still leads to the same
 * startup.
 */
package com.zeus.core.impl.login;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.service.platform.PlatformInitializer;
import com.zeus.core.impl.init.SdkInitializer;
import com.zeus.indulgence.impl.limit.IndulgenceManager;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.CertificationMode;
import com.zeus.realname.impl.certification.RealNameCertification;

final class RealNameCertificationListener implements OnRealNameCertificationListener {

    @Override
    public void onCertificationSuccess(int status) {
        // The activity is fetched from ZeusPlatform again for each call, and the permission
        // request comes before both initializers.
        ZeusSDK.getInstance().requestPermission(ZeusPlatform.getInstance().getActivity());
        PlatformInitializer.init(ZeusPlatform.getInstance().getActivity());
        SdkInitializer.init(ZeusPlatform.getInstance().getActivity());
        if (IndulgenceManager.checkPlayTime()) {
            RealNameCertification.reportCertificationStatus(CertificationMode.ONLINE);
        }
    }

    @Override
    public void onCertificationFailed() {
        ZeusSDK.getInstance().requestPermission(ZeusPlatform.getInstance().getActivity());
        PlatformInitializer.init(ZeusPlatform.getInstance().getActivity());
        SdkInitializer.init(ZeusPlatform.getInstance().getActivity());
        if (IndulgenceManager.checkPlayTime()) {
            RealNameCertification.reportCertificationStatus(CertificationMode.ONLINE);
        }
    }
}
