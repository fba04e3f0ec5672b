/*
 * Lists the shared libraries an ELF file needs by reading it through a read-only file channel.
 * neededLibraries reads the header and walks the program headers to find the dynamic segment. It
 * then collects the DT_NEEDED name offsets and the DT_STRTAB address from the dynamic entries
 * until DT_NULL. The string table address is mapped to a file offset through a loadable segment,
 * and each name is read from there as a NUL-terminated string. Every read is a positional read
 * through read, and the header objects receive this reader; close releases the file.
 */
package app.monitor.env;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

// Reads an ELF file: its header, program headers and dynamic section, and the names of the libraries it needs.
public class ElfReader implements Closeable {
    /**
     * The four identification bytes read as one int. That is why readHeader reads them
     * little-endian whatever the file's own byte order.
     */
    private static final int ELF_MAGIC = 0x464C457F;
    private static final int ELFCLASS32 = 1;
    private static final int ELFCLASS64 = 2;
    private static final int ELFDATA2MSB = 2;
    /**
     * An e_phnum of this value means the real program header count is stored in section header
     * entry 0.
     */
    private static final int PN_XNUM = 0xFFFF;
    private static final long PT_LOAD = 1;
    private static final long PT_DYNAMIC = 2;
    private static final long DT_NULL = 0;
    private static final long DT_NEEDED = 1;
    private static final long DT_STRTAB = 5;

    private final RandomAccessFile file;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.channel = this.file.getChannel();
    }

    // Checks the identification bytes and reads the 32- or 64-bit header in the file's byte order.
    public ElfStructs.Header2 readHeader() throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        read(buffer, 0, 4);
        if (buffer.getInt() != ELF_MAGIC) {
            throw new IOException("not an ELF file");
        }
        // The same buffer is reused: read rewinds it and limits it to 1 byte, so get returns byte
        // 4 (the class) here and byte 5 (the data encoding) next.
        read(buffer, 4, 1);
        int elfClass = buffer.get() & 0xFF;
        read(buffer, 5, 1);
        boolean bigEndian = (buffer.get() & 0xFF) == ELFDATA2MSB;
        if (elfClass == ELFCLASS32) {
            return new Elf32Header(bigEndian, this);
        }
        if (elfClass == ELFCLASS64) {
            return new Elf64Header(bigEndian, this);
        }
        throw new IOException("unknown ELF class " + elfClass);
    }

    // The DT_NEEDED entries of the dynamic section; empty for a file without one.
    public List<String> neededLibraries() throws IOException {
        ElfStructs.Header2 header = readHeader();
        long programHeaderCount = header.programHeaderCount;
        if (programHeaderCount == PN_XNUM) {
            // Table's fileOffset holds sh_info of section header 0, which carries the count under
            // extended numbering.
            programHeaderCount = ((Table) header.createTable(0)).fileOffset;
        }
        List<Section> programHeaders = new ArrayList<>();
        Section dynamic = null;
        for (long index = 0; index < programHeaderCount; index++) {
            Section programHeader = (Section) header.createSection(index);
            programHeaders.add(programHeader);
            // sectionSize holds p_type (see Section), so this matches the dynamic segment. If
            // there are several, the last one wins.
            if (programHeader.sectionSize == PT_DYNAMIC) {
                dynamic = programHeader;
            }
        }
        List<String> names = new ArrayList<>();
        if (dynamic == null) {
            return names;
        }
        List<Long> nameOffsets = new ArrayList<>();
        long stringTableAddress = -1;
        // The loop has no upper bound; only an entry whose tag (offset) is DT_NULL ends it. The
        // value is taken from size.
        for (int index = 0; ; index++) {
            ElfStructs.Range entry = header.createRange(dynamic.sectionOffset, index);
            if (entry.offset == DT_NULL) {
                break;
            } else if (entry.offset == DT_NEEDED) {
                nameOffsets.add(entry.size);
            } else if (entry.offset == DT_STRTAB) {
                stringTableAddress = entry.size;
            }
        }
        // Without DT_STRTAB the names cannot be located, so an empty list is returned even when
        // DT_NEEDED entries were found.
        if (stringTableAddress == -1) {
            return names;
        }
        // DT_STRTAB holds a virtual address, so it must be translated, while each DT_NEEDED value
        // is an offset within that table.
        long stringTableOffset = toFileOffset(programHeaders, stringTableAddress);
        for (long nameOffset : nameOffsets) {
            names.add(readString(stringTableOffset + nameOffset));
        }
        return names;
    }

    // Maps a virtual address to its file offset through the loadable segment that holds it.
    private long toFileOffset(List<Section> programHeaders, long address) throws IOException {
        for (Section programHeader : programHeaders) {
            if (programHeader.sectionSize == PT_LOAD && programHeader.symbolCount <= address
                    && address < programHeader.symbolCount + programHeader.entrySize) {
                // Example: a segment with p_vaddr 0x10000, p_offset 0 and p_memsz 0x5000 maps
                // address 0x10400 to 0x10400 - 0x10000 + 0 = 0x400.
                return address - programHeader.symbolCount + programHeader.sectionOffset;
            }
        }
        throw new IOException("address " + address + " is in no loadable segment");
    }

    private String readString(long offset) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (true) {
            // Reads one byte per call until a NUL byte. A name that runs past the end of the file
            // ends in EOFException from read.
            read(buffer, offset++, 1);
            byte b = buffer.get();
            if (b == 0) {
                break;
            }
            bytes.write(b);
        }
        return new String(bytes.toByteArray(), "UTF-8");
    }

    // Fills the first length bytes of the buffer from the file at the given offset, ready to be read from 0.
    void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long position = offset;
        while (buffer.hasRemaining()) {
            // A positional read leaves the channel's own position alone. The loop covers short
            // reads, and -1 means the file ended before length bytes were read.
            int count = channel.read(buffer, position);
            if (count == -1) {
                throw new EOFException();
            }
            position += count;
        }
        // Rewinds so the caller reads from index 0; the limit stays at length.
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        // Closing the RandomAccessFile also closes the channel obtained from it.
        file.close();
    }
}
