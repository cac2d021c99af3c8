package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32IndexEntry extends ElfParser.ElfIndexEntry {
    // sh_info of section header i (offset 28 in an Elf32_Shdr)
    public Elf32IndexEntry(ElfReader reader, ElfParser.ElfFile elf, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elf.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.read(buffer, elf.sectionHeaderOffset + (long) elf.sectionHeaderEntrySize * i + 28, 4);
        index = buffer.getInt() & 0xffffffffL;
    }
}
