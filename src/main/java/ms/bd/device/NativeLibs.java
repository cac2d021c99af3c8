package ms.bd.device;

public final class NativeLibs {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public interface Loader {
        void loadSystemLibrary(String systemLibraryName);

        String[] getSupportedAbis();

        void loadAbsoluteLibrary(String absoluteLibraryPath);

        String toPlatformLibraryName(String libraryName);

        String stripLibraryAffixes(String platformLibraryName);
    }
}
