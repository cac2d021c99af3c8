// Stand-in for the JNI entry point ms.bd.device.NativeDispatcher (native library, not rebuilt): no native code is loaded,
// so every call answers null.
package ms.bd.device;

public final class NativeDispatcher {

    public static Object dispatch(int requestTypeId, int resultTypeId, long value, String stringValue, Object extraValue) {
        return null;
    }
}
