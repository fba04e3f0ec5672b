/*
 * Reads one 16-byte entry made of two 64-bit words, offset first and then size, in the header's
 * byte order. The entry starts at index plus index2 × 16. For example, base 0x2000 with index2 2
 * reads at 0x2020 and 0x2028.
 */
package app.monitor.env;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Range extends ElfStructs.Range {
    public Elf64Range(ElfReader reader, ElfStructs.Header2 header, long index, int index2) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long index3 = index + ((long) (index2 * 16));
        reader.read(buffer, index3, 8);
        this.offset = buffer.getLong();
        reader.read(buffer, index3 + ((long) 8), 8);
        this.size = buffer.getLong();
    }
}
