/*
 * CallHandler returning the stack trace of ThrowableRecorder's current throwable as formatted by
 * Arrays.toString, or an empty string when none is recorded.
 */
package ms.bd.device;

import java.util.Arrays;

final class ThrowableStackProvider extends NativeCallRouter.CallHandler {
    @Override
    protected Object handle(int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
        Throwable throwable = ThrowableRecorder.getInstance().getThrowable();
        return  null != throwable ? Arrays.toString(throwable.getStackTrace()) : "";
    }
}
