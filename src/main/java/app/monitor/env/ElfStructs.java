/*
 * Defines the shared shapes behind the ELF parsers. Header2 holds the header fields and the byte
 * order, and creates width-specific Table, Range and Section objects. Those objects expose only
 * public fields, which the subclass constructors fill in.
 */
package app.monitor.env;

import java.io.IOException;

public interface ElfStructs {

    abstract class Header2 {
        public boolean bigEndian;
        public long programHeaderOffset;
        public int programHeaderEntrySize;
        public int programHeaderCount;
        public long sectionHeaderOffset;
        public int sectionHeaderEntrySize;

        public abstract Table createTable(int i) throws IOException;

        /**
         * Here j is a base file offset and i an entry index, matching how Elf32Range and
         * Elf64Range use them.
         */
        public abstract Range createRange(long j, int i) throws IOException;

        public abstract Section createSection(long j) throws IOException;
    }

    abstract class Table {
        public long offset;
    }

    abstract class Range {
        public long offset;
        public long size;
    }

    abstract class Section {
        public long address;
        public long alignment;
        public long fileOffset;
        public long flags;
    }
}
