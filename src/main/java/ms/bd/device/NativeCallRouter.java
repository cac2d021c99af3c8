/*
 * Routes calls between Java and NativeBridge by integer request type. callWithLong, callWithString
 * and call fill the unused arguments with zero or null and pass everything to NativeBridge.invoke
 * through dispatch. invokeHandler goes the other way: it looks up the CallHandler registered for a
 * request type in a static SparseArray and runs it. Each request type can be registered only once,
 * and a type must be registered before invokeHandler is asked for it.
 */
package ms.bd.device;

import android.support.annotation.Keep;
import android.util.SparseArray;

import com.bytedance.JProtect;

@JProtect
@Keep
public final class NativeCallRouter {

    /**
     * Created in the static initializer, so it exists before any register or invokeHandler call.
     */
    private static SparseArray<CallHandler> handlers;

    public static Object callWithLong(int requestTypeId, long value) {
        return dispatch(requestTypeId, 0, value, null, null);
    }

    public static Object callWithString(int requestTypeId, String value) {
        return dispatch(requestTypeId, 0, 0, value, null);
    }

    public static Object call(int requestTypeId) {
        return dispatch(requestTypeId, 0, 0, null, null);
    }

    public static Object dispatch(int requestTypeId, int resultTypeId, long value, String stringValue, Object extraValue) {
        return NativeBridge.invoke(requestTypeId, resultTypeId, value, stringValue, extraValue);
    }

    // Runs the handler registered for the request type; fails if none is registered
    public static Object invokeHandler(int requestTypeId, int responseTypeId, long value, String stringValue, Object extraValue) {
        CallHandler callHandler = handlers.get(requestTypeId);

        if (callHandler != null) {
            try {
                return callHandler.dispatch(requestTypeId, responseTypeId, value, stringValue, extraValue);
            } catch (Throwable throwable) {
                // Any checked or unchecked throwable from the handler comes out as a
                // RuntimeException with that throwable as its cause.
                throw new RuntimeException(throwable);
            }
        } else {
            // The format string comes from NativeBridge.invoke and receives the request type id.
            String message = String.format((String) NativeBridge.invoke(16777217, 0, 0L, "",
                    new byte[]{}), requestTypeId);
            throw new RuntimeException(message);
        }
    }

    static {
        handlers = new SparseArray<>();
    }

    public static void register(int requestTypeId, CallHandler handler) {
        CallHandler existing = handlers.get(requestTypeId);

        // A duplicate registration throws instead of replacing the earlier handler.
        if (existing != null) {
            String message = String.format((String) NativeBridge.invoke(16777217, 0, 0L, "",
                    new byte[]{}), existing.toString());
            throw new RuntimeException(message);
        }

        handlers.put(requestTypeId, handler);
    }

    public abstract static class CallHandler {
        protected Object handle(int requestTypeId, long value, String stringValue, Object extraValue)
                throws Throwable {
            return null;
        }

        public Object dispatch(int requestTypeId, int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
            // The request type is dropped here, and handle receives resultTypeId in its first
            // parameter despite that parameter's name.
            return handle(resultTypeId, value, stringValue, extraValue);
        }
    }

}
