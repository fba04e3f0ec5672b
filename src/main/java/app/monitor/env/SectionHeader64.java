/*
 * Fills the Section fields from one table entry, located from the header's table offset and entry
 * size. The fields are read in the header's byte order.
 */
package app.monitor.env;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionHeader64 extends Section {
    // Reads one 32-bit and three 64-bit fields of the table entry at the given index.
    public SectionHeader64(ElfReader reader, Header2 header, long sectionHeaderIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        ByteOrder byteOrder = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);
        // For example, offset 64, entry size 56 and index 3 give 64 + 168 = 232.
        long offset = header.programHeaderOffset + (header.programHeaderEntrySize * sectionHeaderIndex);
        reader.read(buffer, offset, 4);
        this.sectionSize = buffer.getInt() & 4294967295L;
        reader.read(buffer, 8 + offset, 8);
        // The 64-bit fields are taken as signed longs without masking, so a value at or above 2^63
        // reads as negative.
        this.sectionOffset = buffer.getLong();
        reader.read(buffer, 16 + offset, 8);
        this.symbolCount = buffer.getLong();
        reader.read(buffer, 40 + offset, 8);
        this.entrySize = buffer.getLong();
    }
}
