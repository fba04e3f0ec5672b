/*
 * Parses the fields of a 32-bit ELF file header that are needed to locate the program and section
 * header tables, reading each one through ElfReader at its fixed offset in the chosen byte order.
 * It also acts as the factory for the 32-bit table, range and section parsers, which share its
 * reader. The 32-bit offsets are widened as unsigned values. The type field, the section count and
 * the string-table index are read but not kept.
 */
package app.monitor.env;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends ElfStructs.Header2 {
    private final ElfReader reader;

    public Elf32Header(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.read(buffer, 16, 2);
        buffer.getShort();
        reader.read(buffer, 28, 4);
        // The mask keeps offsets at or above 2 GiB positive. For example, 0x80000000 becomes
        // 2147483648 rather than a negative long.
        this.programHeaderOffset = ((long) buffer.getInt()) & 0xFFFFFFFFL;
        reader.read(buffer, 32, 4);
        this.sectionHeaderOffset = ((long) buffer.getInt()) & 0xFFFFFFFFL;
        reader.read(buffer, 42, 2);
        // Masking with 65535 reads the 16-bit fields as unsigned, so 0xFFFF becomes 65535 instead
        // of -1.
        this.programHeaderEntrySize = buffer.getShort() & 65535;
        reader.read(buffer, 44, 2);
        this.programHeaderCount = buffer.getShort() & 65535;
        reader.read(buffer, 46, 2);
        this.sectionHeaderEntrySize = buffer.getShort() & 65535;
        reader.read(buffer, 48, 2);
        buffer.getShort();
        reader.read(buffer, 50, 2);
        buffer.getShort();
    }

    @Override
    public ElfStructs.Table createTable(int id) throws IOException {
        return new ProgramHeader32(this.reader, this, id);
    }

    @Override
    public ElfStructs.Range createRange(long index, int id) throws IOException {
        return new Elf32Range(this.reader, this, index, id);
    }

    @Override
    public ElfStructs.Section createSection(long index) throws IOException {
        return new SectionHeader32(this.reader, this, index);
    }
}
