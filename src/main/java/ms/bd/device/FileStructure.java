package ms.bd.device;

public interface FileStructure {
    public static class Header {
        public boolean bigEndian;
        public long tableOffset;
        public int entrySize;
    }

    public static abstract class Entry {
        public long value;
    }
}
