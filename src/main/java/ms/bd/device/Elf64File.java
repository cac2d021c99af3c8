/*
 * Parses the ELF64 header fields this program keeps, at their standard fixed offsets. It then
 * builds ELF64 dynamic entries, symbols and index entries that share its reader and byte order.
 * The constructor must finish before any read method runs, because those entries take bigEndian
 * from this object.
 */
package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64File extends ElfParser.ElfFile {
    private final ElfReader reader;

    public Elf64File(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.read(buffer, 16, 2);
        buffer.getShort(); // e_type
        // ELF64 offsets are 8 bytes wide and are stored as plain signed longs, so a value above
        // Long.MAX_VALUE would read as negative.
        reader.read(buffer, 32, 8);
        programHeaderOffset = buffer.getLong(); // e_phoff
        reader.read(buffer, 40, 8);
        sectionHeaderOffset = buffer.getLong(); // e_shoff
        // The 16-bit fields start at 54 here rather than at 42 as in ELF32, because the entry
        // point, program header offset and section header offset before them are each 8 bytes wide
        // in ELF64.
        reader.read(buffer, 54, 2);
        programHeaderEntrySize = buffer.getShort() & 0xffff; // e_phentsize
        reader.read(buffer, 56, 2);
        programHeaderCount = buffer.getShort() & 0xffff; // e_phnum
        reader.read(buffer, 58, 2);
        sectionHeaderEntrySize = buffer.getShort() & 0xffff; // e_shentsize
        reader.read(buffer, 60, 2);
        buffer.getShort(); // e_shnum
        reader.read(buffer, 62, 2);
        buffer.getShort(); // e_shstrndx
    }

    @Override
    public ElfParser.ElfDynamicEntry readDynamicEntry(long dynstr, int i) throws IOException {
        return new Elf64DynamicEntry(reader, this, dynstr, i);
    }

    @Override
    public ElfParser.ElfSymbol readSymbol(long position) throws IOException {
        return new Elf64Symbol(reader, this, position);
    }

    @Override
    public ElfParser.ElfIndexEntry readIndexEntry(int i) throws IOException {
        return new Elf64IndexEntry(reader, this, i);
    }
}
