package ms.bd.device;

// Owner of a PrefixFilenameFilter; the filter keeps no reference to it.
final class LibraryFiles {
}
