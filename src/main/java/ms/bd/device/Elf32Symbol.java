package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Symbol extends ElfParser.ElfSymbol {
    // Elf32_Sym: st_name, st_value, st_size (4 bytes each), then st_info (1 byte)
    public Elf32Symbol(ElfReader reader, ElfParser.ElfFile elf, long position) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elf.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        reader.read(buffer, position, 4);
        nameOffset = buffer.getInt() & 0xffffffffL;
        reader.read(buffer, position + 4, 4);
        value = buffer.getInt() & 0xffffffffL;
        reader.read(buffer, position + 8, 4);
        size = buffer.getInt() & 0xffffffffL;
        reader.read(buffer, position + 12, 1);
        info = buffer.get() & 0xff;
    }
}
