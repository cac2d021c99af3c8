/*
 * Accepts file names that start with the given prefix, case-sensitively; an empty prefix accepts
 * every name.
 */
package ms.bd.device;

import java.io.File;
import java.io.FilenameFilter;

class PrefixFilenameFilter implements FilenameFilter {
    final String prefix;

    PrefixFilenameFilter(LibraryFiles owner, String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(prefix);
    }
}
