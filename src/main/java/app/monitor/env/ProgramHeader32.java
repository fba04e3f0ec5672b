/*
 * Reads one 32-bit field, at byte 28 of the table entry at sectionIndex, in the byte order the
 * header gives. The value is stored as an unsigned fileOffset.
 */
package app.monitor.env;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader32 extends Table {
    public ProgramHeader32(ElfReader reader, Header2 header, int sectionIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        ByteOrder byteOrder = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);
        reader.read(buffer, header.sectionHeaderOffset + (sectionIndex * header.sectionHeaderEntrySize) + 28, 4);
        // Masking with 0xFFFFFFFF widens the signed int as unsigned, so -1 becomes 4294967295.
        this.fileOffset = buffer.getInt() & 4294967295L;
    }
}
