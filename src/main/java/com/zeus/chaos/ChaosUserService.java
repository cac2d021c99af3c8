/*
 * Ties the chaos channel into the host user service lifecycle. init starts MagicSDK with the app
 * key and then ChaosPayManager, destroy shuts MagicSDK down, and auth success is forwarded to
 * MagicSDK.
 */
package com.zeus.chaos;

import android.content.Context;

import com.prirara.pay.api.MagicSDK;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.AuthCallback;
import com.zeus.core.impl.utils.StringUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.UserServiceAdapter;

public class ChaosUserService extends UserServiceAdapter implements AuthCallback {

    private String[] supportedMethods = new String[]{"realNameCertification", "selfRealNameCertification"};

    @Override
    public void destroy() {
        MagicSDK.destroy();
    }

    @Override
    public void init(Context context) {
        MagicSDK.init(context, ZeusSDK.getInstance().getAppKey());
        // This creates the pay result callback, so it has to run before any pay.
        ChaosPayManager.getInstance().init();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only the two real-name certification method names in supportedMethods count as
        // supported.
        return StringUtils.contain(supportedMethods, methodName);
    }

    @Override
    public void login(OnChannelLoginListener listener) {
        // The manager's login is empty, so the listener is never called.
        ChaosPayManager.getInstance().login(listener);
    }

    @Override
    public void onAuthSuccess() {
        MagicSDK.onAuthSuccess();
    }
}
