package app.monitor.env;

// An entry of the program header table as SectionHeader32/64 read it: sectionSize holds p_type,
// sectionOffset p_offset, symbolCount p_vaddr and entrySize p_memsz.
// It implements ElfStructs so that its subclasses name ElfStructs.Header2 as Header2.
public abstract class Section extends ElfStructs.Section implements ElfStructs {
    public long sectionSize;
    public long sectionOffset;
    public long symbolCount;
    public long entrySize;
}
