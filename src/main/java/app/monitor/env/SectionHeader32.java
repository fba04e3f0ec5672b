/*
 * Fills the Section fields from one table entry, found through the header's programHeaderOffset
 * and programHeaderEntrySize and read in the header's byte order.
 */
package app.monitor.env;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionHeader32 extends Section {
    // Reads four 32-bit fields of the table entry at the given index.
    public SectionHeader32(ElfReader reader, Header2 header, long sectionHeaderIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        ByteOrder byteOrder = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);
        // The entry address is the table offset plus index times entry size. For example, offset
        // 52, entry size 32 and index 2 give 116. The long index keeps the product in long
        // arithmetic.
        long offset = header.programHeaderOffset + (header.programHeaderEntrySize * sectionHeaderIndex);
        reader.read(buffer, offset, 4);
        // Each 32-bit read is masked so that it stays unsigned when stored in a long.
        this.sectionSize = buffer.getInt() & 4294967295L;
        reader.read(buffer, 4 + offset, 4);
        this.sectionOffset = buffer.getInt() & 4294967295L;
        reader.read(buffer, 8 + offset, 4);
        this.symbolCount = buffer.getInt() & 4294967295L;
        reader.read(buffer, 20 + offset, 4);
        this.entrySize = buffer.getInt() & 4294967295L;
    }
}
