package ms.bd.device;

// The encoding scheme is not in the code: values pass through unchanged.
final class ValueEncoder {
    static String encode(String value) {
        return value;
    }
}
