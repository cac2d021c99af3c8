package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DataOffsetReader extends FileStructure.Entry {

    // Reads the unsigned 32-bit value at offset 44 of the entry with the given index
    public DataOffsetReader(final DataSource source, final FileStructure.Header header, final int index) throws IOException {
        final ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(8)).order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        source.read(buffer, header.tableOffset + header.entrySize * index + 44L, 4);
        this.value = ((long) buffer.getInt() & 4294967295L);
    }
}
