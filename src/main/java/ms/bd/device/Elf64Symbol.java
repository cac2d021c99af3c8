package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Symbol extends ElfParser.ElfSymbol {
    // Elf64_Sym: st_name (4), st_info (1), st_other (1), st_shndx (2), st_value (8), st_size (8)
    public Elf64Symbol(ElfReader reader, ElfParser.ElfFile elf, long position) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elf.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        reader.read(buffer, position, 4);
        nameOffset = buffer.getInt() & 0xffffffffL;
        reader.read(buffer, position + 4, 1);
        info = buffer.get() & 0xff;
        reader.read(buffer, position + 8, 8);
        value = buffer.getLong();
        reader.read(buffer, position + 16, 8);
        size = buffer.getLong();
    }
}
