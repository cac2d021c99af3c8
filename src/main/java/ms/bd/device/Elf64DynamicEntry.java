/*
 * Reads one 16-byte ELF64 dynamic-section entry, an 8-byte tag then an 8-byte value, in the file's
 * byte order.
 */
package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64DynamicEntry extends ElfParser.ElfDynamicEntry {
    public Elf64DynamicEntry(ElfReader reader, ElfParser.ElfFile elf, long dynstr, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elf.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry i starts i * 16 bytes past the table base, so i = 2 reads from dynstr + 32.
        long offset = dynstr + i * 16;
        reader.read(buffer, offset, 8);
        tag = buffer.getLong();
        reader.read(buffer, offset + 8, 8);
        value = buffer.getLong();
    }
}
