package ms.bd.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.EOFException;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

// Plain JUnit: ELF images built in bytes, parsed through ElfReader and the Elf32/Elf64 classes.
public class ElfFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileChannel open(ByteBuffer image) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), image.array());
        return FileChannel.open(file.toPath(), StandardOpenOption.READ);
    }

    @Test
    public void parsesLittleEndian64BitHeaderSymbolDynamicAndSectionEntries() throws Exception {
        ByteBuffer image = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        image.putLong(32, 0x40L).putLong(40, 0x100L)                         // e_phoff, e_shoff
                .putShort(54, (short) 56).putShort(56, (short) 3).putShort(58, (short) 64);
        image.putInt(0x100 + 64 + 44, 7);                                      // sh_info of section 1
        image.putLong(0x1a0 + 16, 0x6ffffffeL).putLong(0x1a0 + 24, 0x1234L);   // dynamic entry 1
        image.putInt(0x1d0, 9).put(0x1d0 + 4, (byte) 0x12)
                .putLong(0x1d0 + 8, 0x4000L).putLong(0x1d0 + 16, 0x20L);       // Elf64_Sym

        try (FileChannel channel = open(image)) {
            ElfReader reader = new ElfReader(channel);
            ElfParser.ElfFile elf = new Elf64File(false, reader);
            assertEquals(0x40L, elf.programHeaderOffset);
            assertEquals(0x100L, elf.sectionHeaderOffset);
            assertEquals(56, elf.programHeaderEntrySize);
            assertEquals(3, elf.programHeaderCount);
            assertEquals(64, elf.sectionHeaderEntrySize);

            ElfParser.ElfDynamicEntry dynamic = elf.readDynamicEntry(0x1a0, 1);
            assertEquals(0x6ffffffeL, dynamic.tag);
            assertEquals(0x1234L, dynamic.value);

            ElfParser.ElfSymbol symbol = elf.readSymbol(0x1d0);
            assertEquals(9, symbol.nameOffset);
            assertEquals(0x12, symbol.info);
            assertEquals(0x4000L, symbol.value);
            assertEquals(0x20L, symbol.size);

            assertEquals(7, elf.readIndexEntry(1).index);

            FileStructure.Header header = new FileStructure.Header();
            header.tableOffset = elf.sectionHeaderOffset;
            header.entrySize = elf.sectionHeaderEntrySize;
            assertEquals(7, new DataOffsetReader(reader, header, 1).value);
        }
    }

    @Test
    public void parsesBigEndian32BitAndReadsUnsignedWords() throws Exception {
        ByteBuffer image = ByteBuffer.allocate(320).order(ByteOrder.BIG_ENDIAN);
        image.putInt(28, 0x34).putInt(32, 0x80)                                // e_phoff, e_shoff
                .putShort(42, (short) 32).putShort(44, (short) 2).putShort(46, (short) 40);
        image.putInt(0x80 + 2 * 40 + 28, 5);                                   // sh_info of section 2
        image.putInt(0x110, 3).putInt(0x110 + 4, 0xfffffff0).putInt(0x110 + 8, 16)
                .put(0x110 + 12, (byte) 0x22);                                  // Elf32_Sym
        image.putInt(0x120 + 8, 1).putInt(0x120 + 12, 0xffffffff);               // dynamic entry 1

        try (FileChannel channel = open(image)) {
            ElfParser.ElfFile elf = new Elf32File(true, new ElfReader(channel));
            assertEquals(0x34L, elf.programHeaderOffset);
            assertEquals(0x80L, elf.sectionHeaderOffset);
            assertEquals(2, elf.programHeaderCount);
            assertEquals(40, elf.sectionHeaderEntrySize);

            ElfParser.ElfSymbol symbol = elf.readSymbol(0x110);
            assertEquals(3, symbol.nameOffset);
            assertEquals(0xfffffff0L, symbol.value);
            assertEquals(16, symbol.size);
            assertEquals(0x22, symbol.info);

            ElfParser.ElfDynamicEntry dynamic = elf.readDynamicEntry(0x120, 1);
            assertEquals(1, dynamic.tag);
            assertEquals(0xffffffffL, dynamic.value);

            assertEquals(5, elf.readIndexEntry(2).index);
        }
    }

    @Test
    public void shortFileEndsInEofException() throws Exception {
        try (FileChannel channel = open(ByteBuffer.allocate(36))) {
            new Elf64File(false, new ElfReader(channel));
            fail("a header cut at 36 bytes must not parse");
        } catch (EOFException expected) {
        }
    }

    @Test
    public void hexToBytesReadsPairsOfDigits() {
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff, 0x10}, TopActivityHelper.hexToBytes("0aFF10"));
    }
}
