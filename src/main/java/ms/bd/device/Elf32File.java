/*
 * Parses the ELF32 header fields this program keeps, at their standard fixed offsets. It then
 * builds ELF32 dynamic entries, symbols and index entries that share its reader and byte order.
 * The constructor must finish before any read method runs, because those entries take bigEndian
 * from this object.
 */
package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32File extends ElfParser.ElfFile {
    private final ElfReader reader;

    public Elf32File(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // A 4-byte buffer is enough because no ELF32 header field read here is wider than 32 bits.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.read(buffer, 16, 2);
        buffer.getShort(); // e_type
        reader.read(buffer, 28, 4);
        // The mask treats the 32-bit offset as unsigned; the 16-bit sizes and counts below are
        // masked with 0xffff for the same reason, so a stored 0xFFFF reads as 65535.
        programHeaderOffset = buffer.getInt() & 0xffffffffL; // e_phoff
        reader.read(buffer, 32, 4);
        sectionHeaderOffset = buffer.getInt() & 0xffffffffL; // e_shoff
        reader.read(buffer, 42, 2);
        programHeaderEntrySize = buffer.getShort() & 0xffff; // e_phentsize
        reader.read(buffer, 44, 2);
        programHeaderCount = buffer.getShort() & 0xffff; // e_phnum
        reader.read(buffer, 46, 2);
        sectionHeaderEntrySize = buffer.getShort() & 0xffff; // e_shentsize
        reader.read(buffer, 48, 2);
        buffer.getShort(); // e_shnum
        reader.read(buffer, 50, 2);
        buffer.getShort(); // e_shstrndx
    }

    @Override
    public ElfParser.ElfDynamicEntry readDynamicEntry(long dynstr, int i) throws IOException {
        return new Elf32DynamicEntry(reader, this, dynstr, i);
    }

    @Override
    public ElfParser.ElfSymbol readSymbol(long position) throws IOException {
        return new Elf32Symbol(reader, this, position);
    }

    @Override
    public ElfParser.ElfIndexEntry readIndexEntry(int i) throws IOException {
        return new Elf32IndexEntry(reader, this, i);
    }
}
