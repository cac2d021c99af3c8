package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64IndexEntry extends ElfParser.ElfIndexEntry {
    // sh_info of section header i (offset 44 in an Elf64_Shdr)
    public Elf64IndexEntry(ElfReader reader, ElfParser.ElfFile elf, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elf.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.read(buffer, elf.sectionHeaderOffset + (long) elf.sectionHeaderEntrySize * i + 44, 4);
        index = buffer.getInt() & 0xffffffffL;
    }
}
