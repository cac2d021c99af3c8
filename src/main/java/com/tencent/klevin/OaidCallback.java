/*
 * Receives identifier values through Callback and handles only the OAID type. The value is stored
 * in DeviceParams.oaid, and values of six or more characters are also saved to preferences and
 * passed to a KleinResponseCallbackEx.
 */
package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.tencent.klevin.base.callback.KleinResponseCallbackEx;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.http.params.DeviceParams;
import com.tencent.klevin.util.PrefsUtil;
import com.tencent.tgpa.lite.Callback;

class OaidCallback
    implements Callback
{
    final KleinResponseCallback callback;
    final Context context;
    final KleinManager manager;

    OaidCallback(KleinManager kleinManager, Context context, KleinResponseCallback kleinResponseCallback)
    {
        manager = kleinManager;
        this.context = context;
        callback = kleinResponseCallback;
    }

    @Override
    public void getInfo(String type, String value)
    {
        if ("OAID".equals(type))
        {
            // Set before the length check, so short values reach DeviceParams too; a null value
            // throws at length().
            DeviceParams.oaid = value;
            // Only persist and forward values that look like a real OAID.
            if (value.length() >= 6)
            {
                PrefsUtil.putString(context, "OAID", value);
                // Plain KleinResponseCallback instances get nothing, since only the Ex subtype has
                // onOAID.
                if ((callback instanceof KleinResponseCallbackEx)) {
                    ((KleinResponseCallbackEx)callback).onOAID(value);
                }
            }
            ARMLog.i("KLEINSDK_KleinManager", "callbakck oaid : " + value);
        }
    }
}
