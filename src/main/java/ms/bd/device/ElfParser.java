/*
 * Declares a view of an ELF file that does not depend on its width. It holds header fields filled
 * in by the ELF32 or ELF64 constructors, plus factory methods that read dynamic entries, symbols
 * and index entries at a given position or index.
 */
package ms.bd.device;

import java.io.IOException;

public interface ElfParser {
    /**
     * Member classes of an interface are implicitly public and static, so ElfFile needs no outer
     * instance even without the static keyword.
     */
    public abstract class ElfFile {
        public boolean bigEndian;
        public long programHeaderOffset;
        public long sectionHeaderOffset;
        public int programHeaderEntrySize;
        public int programHeaderCount;
        public int sectionHeaderEntrySize;
        abstract public ElfDynamicEntry readDynamicEntry(long position, int i) throws IOException;

        abstract public ElfSymbol readSymbol(long position) throws IOException;

        abstract public ElfIndexEntry readIndexEntry(int index) throws IOException;
    }

    public static abstract class ElfDynamicEntry {
        public long tag;
        public long value;
    }


    public static abstract class ElfSymbol {
        public long nameOffset;
        public long value;
        public long size;
        public long info;
    }

    public static abstract class ElfIndexEntry {
        public long index;
    }

}
