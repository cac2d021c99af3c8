/*
 * CallHandler returning the absolute path of a subdirectory of the app's files directory, named by
 * the string that NativeBridge.invoke returns, and creating it when absent.
 */
package ms.bd.device;

import android.content.Context;

import java.io.File;

final class FilesDirProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        // Needs a context in AppContextHolder; with none, getFilesDir throws a
        // NullPointerException.
        File file = new File(appContext.getFilesDir(),
                (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[]{}));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

}
