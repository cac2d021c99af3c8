package ms.bd.device;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface DataSource {
    // Fills the first length bytes of the buffer from the given file offset, then rewinds it.
    void read(ByteBuffer buffer, long offset, int length) throws IOException;
}
