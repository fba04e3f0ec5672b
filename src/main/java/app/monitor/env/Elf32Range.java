/*
 * Reads one 8-byte entry made of two unsigned 32-bit words, offset first and then size, in the
 * header's byte order. The entry starts at index plus index2 × 8. For example, base 0x1000 with
 * index2 3 reads at 0x1018 and 0x101C.
 */
package app.monitor.env;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Range extends ElfStructs.Range {
    public Elf32Range(ElfReader reader, ElfStructs.Header2 header, long index, int index2) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long index3 = index + ((long) (index2 * 8));
        reader.read(buffer, index3, 4);
        // The mask keeps values of 2^31 and above positive when widened to long.
        this.offset = ((long) buffer.getInt()) & 0xFFFFFFFFL;
        reader.read(buffer, index3 + ((long) 4), 4);
        this.size = ((long) buffer.getInt()) & 0xFFFFFFFFL;
    }
}
