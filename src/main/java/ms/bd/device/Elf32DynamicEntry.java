/*
 * Reads one 8-byte ELF32 dynamic-section entry, a 4-byte tag then a 4-byte value, in the file's
 * byte order.
 */
package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32DynamicEntry extends ElfParser.ElfDynamicEntry {
    public Elf32DynamicEntry(ElfReader reader, ElfParser.ElfFile elf, long dynstr, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elf.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Entry i starts i * 8 bytes past the table base, so i = 3 reads from dynstr + 24.
        long offset = dynstr + i * 8;

        reader.read(buffer, offset, 4);
        int tag = buffer.getInt();
        // The mask keeps the 32-bit field unsigned, so 0xFFFFFFFF becomes 4294967295 rather than
        // -1.
        this.tag = (long) tag & 0xffffffffL;

        reader.read(buffer, offset + 4, 4);
        int val = buffer.getInt();

        this.value = (long) val & 0xffffffffL;


    }
}
