/*
 * Returns the raw bytes of the first signing certificate recorded for this app's own package, or
 * null when the package reports no signatures.
 */
package ms.bd.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

final class SignatureProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int callTag, long seed, String stringSeed, Object objectSeed) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // If the package name is unknown, getPackageInfo throws NameNotFoundException, and handle
        // passes it on to its caller.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length <= 0) {
            return null;
        }
        return signatures[0].toByteArray();
    }
}
