/*
 * CallHandler returning the path of the installed app's package file. It uses
 * ApplicationInfo.sourceDir and falls back to publicSourceDir when sourceDir is null. It needs a
 * context in AppContextHolder and lets a lookup failure propagate to its caller.
 */
package ms.bd.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

final class SourceDirProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        ApplicationInfo applicationInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 0);
        String sourceDir = applicationInfo.sourceDir;
        return sourceDir != null
                ? sourceDir
                : applicationInfo.publicSourceDir;
    }
}
