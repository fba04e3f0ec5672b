package app.monitor.env;

// An entry of the section header table as ProgramHeader32/64 read it: fileOffset holds the entry's
// sh_info field (in entry 0, the program header count of a file with 0xFFFF or more of them).
// It implements ElfStructs so that its subclasses name ElfStructs.Header2 as Header2.
public abstract class Table extends ElfStructs.Table implements ElfStructs {
    public long fileOffset;
}
