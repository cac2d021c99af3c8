/*
 * CallHandler returning the app's package name from AppContextHolder, or an empty string when no
 * context has been set.
 */
package ms.bd.device;

import android.content.Context;

final class PackageNameProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        return appContext != null ? appContext.getPackageName() : "";
    }

}
