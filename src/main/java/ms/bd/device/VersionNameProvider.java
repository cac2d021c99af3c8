/*
 * CallHandler returning the app's versionName from PackageManager for the package in
 * AppContextHolder. Any failure while getting the package info, including a missing context,
 * returns an empty string instead of throwing. A null versionName is returned as null.
 */
package ms.bd.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class VersionNameProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
        PackageInfo packageInfo;
        try {
            Context appContext = AppContextHolder.getInstance().getContext();
            PackageManager packageManager = appContext.getPackageManager();
            String packageName = appContext.getPackageName();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable tr) {
            String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[]{42, 62});
            return "";
        }
        String versionName = packageInfo.versionName;
        return versionName;
    }
}
