/*
 * The 64-bit counterpart of the header parser. It reads the same fields at ELF64 offsets: type at
 * 16, program-header offset at 32, section-header offset at 40, then the entry size, count and
 * section entry size at 54, 56 and 58. The words at 60 and 62 are read and dropped. The 8-byte
 * offsets are stored as signed longs without masking. Its factory methods build 64-bit table,
 * range and section parsers on the same reader.
 */
package app.monitor.env;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends ElfStructs.Header2 {
    private final ElfReader reader;

    public Elf64Header(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // The buffer is 8 bytes because that is the widest field read here.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.read(buffer, 16, 2);
        buffer.getShort();
        reader.read(buffer, 32, 8);
        this.programHeaderOffset = buffer.getLong();
        reader.read(buffer, 40, 8);
        this.sectionHeaderOffset = buffer.getLong();
        reader.read(buffer, 54, 2);
        this.programHeaderEntrySize = buffer.getShort() & 65535;
        reader.read(buffer, 56, 2);
        this.programHeaderCount = buffer.getShort() & 65535;
        reader.read(buffer, 58, 2);
        this.sectionHeaderEntrySize = buffer.getShort() & 65535;
        reader.read(buffer, 60, 2);
        buffer.getShort();
        reader.read(buffer, 62, 2);
        buffer.getShort();
    }

    @Override
    public ElfStructs.Table createTable(int id) throws IOException {
        return new ProgramHeader64(this.reader, this, id);
    }

    @Override
    public ElfStructs.Range createRange(long index, int id) throws IOException {
        return new Elf64Range(this.reader, this, index, id);
    }

    @Override
    public ElfStructs.Section createSection(long index) throws IOException {
        return new SectionHeader64(this.reader, this, index);
    }
}
