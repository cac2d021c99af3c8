/*
 * Implements the NativeLibs loader hooks with the standard System load calls, the Build ABI fields
 * and the platform's library-name mapping.
 */
package ms.bd.device;

import android.os.Build;

final class NativeLibraryLoader implements NativeLibs.Loader {
    @Override
    public void loadSystemLibrary(String systemLibraryName) {
        System.loadLibrary(systemLibraryName);
    }

    @Override
    public String[] getSupportedAbis() {
        // Build.SUPPORTED_ABIS exists only from API 21; older devices, or an empty array, fall
        // back to CPU_ABI plus CPU_ABI2 when that is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            if (supportedAbis.length > 0) {
                return supportedAbis;
            }
        }

        if (!NativeLibs.isEmpty(Build.CPU_ABI2)) {
            return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }

        return new String[]{Build.CPU_ABI};
    }

    @Override
    public void loadAbsoluteLibrary(String absoluteLibraryPath) {
        System.load(absoluteLibraryPath);
    }

    @Override
    public String toPlatformLibraryName(String libraryName) {
        // Names already starting with lib are returned unchanged, and any other name goes through
        // System.mapLibraryName.
        if (!libraryName.startsWith("lib") || !libraryName.endsWith("")) {
            return System.mapLibraryName(libraryName);
        }

        return libraryName;
    }

    @Override
    public String stripLibraryAffixes(String platformLibraryName) {
        // Drops three characters from each end, so libabc.so (length 9) gives substring(3, 6) =
        // abc; a name shorter than six characters throws.
        return platformLibraryName.substring(3, platformLibraryName.length() - 3);
    }
}
