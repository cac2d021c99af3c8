/*
 * CallHandler returning a new random UUID string on each call, ignoring all arguments.
 */
package ms.bd.device;

import java.util.UUID;

final class UuidProvider extends NativeCallRouter.CallHandler {
    @Override
    protected Object handle(int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
        return UUID.randomUUID().toString();
    }
}
