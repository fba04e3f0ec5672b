/*
 * Tests the app.monitor.env library under Robolectric: handlers are registered once, then
 * Dispatcher.dispatch is called with numeric action codes. Its answers are compared with the
 * battery state from sticky broadcasts, the application's data directory and the DT_NEEDED names
 * of ELF files. The elf helper builds small ELF shared objects through programHeader and dynamic,
 * 32- or 64-bit and in either byte order, and writes them into a temporary folder. The same files
 * feed both the dispatcher and ElfReader, whose header fields are checked against the offsets the
 * helper wrote.
 */
package com.brasaren.gameapp.env;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import app.monitor.env.AssetExtractor;
import app.monitor.env.ContextHolder;
import app.monitor.env.Dispatcher;
import app.monitor.env.ElfReader;
import app.monitor.env.ElfStructs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The app.monitor.env library as its host uses it: the handlers are registered once, then requests are
 * dispatched by action and answered from this machine (battery, data dir, the libraries an ELF file needs).
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorEnvTest {
    /**
     * Static so it outlives the per-test instances JUnit creates: registration happens once, while
     * the context is set again before every test.
     */
    private static boolean registered;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void register() {
        // Set before every test because Robolectric gives each test its own application.
        ContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        if (!registered) {
            AssetExtractor.registerHandlers();
            registered = true;
        }
    }

    @Test
    public void dispatchAnswersFromRegisteredHandlers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 30);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 40);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 287);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // Sent sticky, the form in which Android keeps the last battery change for later readers.
        app.sendStickyBroadcast(battery);

        // Level is answered as a percentage: level 30 of scale 40 gives 30 × 100 / 40 = 75.
        // Temperature comes back as sent, 287, and a charging status reads 1.
        assertEquals(75, Dispatcher.dispatch(196609, 0, 0L, null, null));
        assertEquals(287, Dispatcher.dispatch(196610, 0, 0L, null, null));
        assertEquals(1, Dispatcher.dispatch(196611, 0, 0L, null, null));
        assertEquals(app.getApplicationInfo().dataDir, Dispatcher.dispatch(65538, 0, 0L, null, null));
        // Without the monitor SDK no security hook gets installed.
        assertEquals(Boolean.FALSE, Dispatcher.dispatch(131073, 0, 5L, null, null));
        assertEquals(Boolean.FALSE, Dispatcher.dispatch(131074, 0, 0L, null, null));

        File lib = elf(true, false, "libgame.so", "libc.so");
        // The names come back as a JSON array in the order of the DT_NEEDED entries.
        assertEquals("[\"libgame.so\",\"libc.so\"]", Dispatcher.dispatch(65537, 0, 0L, lib.getPath(), null));
    }

    @Test
    public void batteryWithoutScaleOrChargingReadsAsUnknownAndNotCharging() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 50);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        // With no scale the level reads −1, a missing temperature extra reads −1 too, and a
        // discharging status reads 0.
        assertEquals(-1, Dispatcher.dispatch(196609, 0, 0L, null, null));
        assertEquals(-1, Dispatcher.dispatch(196610, 0, 0L, null, null));
        assertEquals(0, Dispatcher.dispatch(196611, 0, 0L, null, null));
    }

    @Test
    public void elfReaderReadsHeaderAndProgramHeadersIn64And32BitOrders() throws Exception {
        // One name makes two program headers, starting right after the 64-byte ELF64 header.
        ElfReader reader64 = new ElfReader(elf(true, false, "liba.so"));
        try {
            ElfStructs.Header2 header = reader64.readHeader();
            assertFalse(header.bigEndian);
            assertEquals(64, header.programHeaderOffset);
            assertEquals(56, header.programHeaderEntrySize);
            assertEquals(2, header.programHeaderCount);
            assertEquals(64, header.sectionHeaderEntrySize);
            // The load header carries the type written, 1, and address BASE. The dynamic header
            // carries type 2 and BASE plus its file offset, as programHeader wrote them.
            app.monitor.env.Section load = (app.monitor.env.Section) header.createSection(0);
            app.monitor.env.Section dynamic = (app.monitor.env.Section) header.createSection(1);
            assertEquals(1, load.sectionSize);
            assertEquals(BASE, load.symbolCount);
            assertEquals(2, dynamic.sectionSize);
            assertEquals(BASE + dynamic.sectionOffset, dynamic.symbolCount);
            // Reads the single section header, whose sh_info the helper set to 7.
            assertEquals(7, ((app.monitor.env.Table) header.createTable(0)).fileOffset);
        } finally {
            reader64.close();
        }

        ElfReader reader32 = new ElfReader(elf(false, true, "libx.so", "liby.so", "libz.so"));
        try {
            ElfStructs.Header2 header = reader32.readHeader();
            assertTrue(header.bigEndian);
            // ELF32 layout: 52-byte header, 32-byte program headers and 40-byte section headers,
            // all read big-endian here.
            assertEquals(52, header.programHeaderOffset);
            assertEquals(32, header.programHeaderEntrySize);
            assertEquals(2, header.programHeaderCount);
            assertEquals(40, header.sectionHeaderEntrySize);
            assertEquals(7, ((app.monitor.env.Table) header.createTable(0)).fileOffset);
            assertEquals(java.util.Arrays.asList("libx.so", "liby.so", "libz.so"), reader32.neededLibraries());
        } finally {
            reader32.close();
        }
    }

    @Test
    public void elfErrorsAndFilesWithoutDynamicSegment() throws Exception {
        File notElf = folder.newFile("plain.so");
        FileOutputStream out = new FileOutputStream(notElf);
        out.write("not a native library".getBytes(StandardCharsets.UTF_8));
        out.close();
        try {
            // The reader's IOException reaches the caller wrapped in a RuntimeException, so the
            // test checks the cause.
            Dispatcher.dispatch(65537, 0, 0L, notElf.getPath(), null);
            fail("a file that is not ELF must not be read");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }

        // With no names only the PT_LOAD header is written, so there is no dynamic segment and the
        // list comes back empty rather than failing.
        File noDynamic = elf(true, false);
        ElfReader reader = new ElfReader(noDynamic);
        try {
            assertTrue(reader.neededLibraries().isEmpty());
        } finally {
            reader.close();
        }
    }

    /**
     * Virtual address that the PT_LOAD segment maps file offset 0 to; every address the helper
     * writes is BASE plus a file offset.
     */
    private static final long BASE = 0x10000;

    // Makes an ELF shared object: a header, a PT_LOAD segment over the whole file at BASE, and when names are
    // given a PT_DYNAMIC segment whose DT_NEEDED entries point into its DT_STRTAB string table; one section
    // header whose sh_info is 7.
    private File elf(boolean is64, boolean bigEndian, String... needed) throws IOException {
        // Sizes per ELF class: header 64 or 52, program header 56 or 32, section header 64 or 40,
        // dynamic entry 16 or 8 bytes.
        int headerSize = is64 ? 64 : 52;
        int phSize = is64 ? 56 : 32;
        int shSize = is64 ? 64 : 40;
        int dynEntry = is64 ? 16 : 8;
        int phCount = needed.length > 0 ? 2 : 1;
        // Room for two program headers is always reserved, so the dynamic table sits at the same
        // offset whether or not PT_DYNAMIC is written.
        int dynOffset = headerSize + 2 * phSize;
        // One entry per name, one DT_STRTAB and a closing DT_NULL, which the zero-filled buffer
        // supplies.
        int dynSize = (needed.length + 2) * dynEntry;
        int strOffset = dynOffset + dynSize;
        byte[][] names = new byte[needed.length][];
        // The string table opens with a NUL byte, so the first name sits at offset 1; each name
        // adds its length plus its NUL.
        int strSize = 1;
        for (int i = 0; i < needed.length; i++) {
            names[i] = needed[i].getBytes(StandardCharsets.UTF_8);
            strSize += names[i].length + 1;
        }
        // For 64-bit with libgame.so and libc.so: dynOffset 64 + 112 = 176, dynSize 4 × 16 = 64,
        // strOffset 240, strSize 1 + 11 + 8 = 20, so the section header lands at 260 and the file
        // is 324 bytes.
        int shOffset = strOffset + strSize;
        int total = shOffset + shSize;
        ByteBuffer b = ByteBuffer.allocate(total);
        b.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // e_ident: magic, class 2 for 64-bit or 1 for 32-bit, data 2 for big-endian or 1 for
        // little-endian, version 1; the rest stays zero.
        b.put(new byte[]{0x7F, 'E', 'L', 'F', (byte) (is64 ? 2 : 1), (byte) (bigEndian ? 2 : 1), 1});
        // e_type 3 marks a shared object.
        b.putShort(16, (short) 3);
        if (is64) {
            // ELF64 fields: e_phoff and e_shoff as 8-byte values, then e_ehsize, e_phentsize,
            // e_phnum, e_shentsize and e_shnum at 52 to 60.
            b.putLong(32, headerSize);
            b.putLong(40, shOffset);
            b.putShort(52, (short) headerSize);
            b.putShort(54, (short) phSize);
            b.putShort(56, (short) phCount);
            b.putShort(58, (short) shSize);
            b.putShort(60, (short) 1);
        } else {
            // The same fields at their ELF32 offsets, with 4-byte file offsets.
            b.putInt(28, headerSize);
            b.putInt(32, shOffset);
            b.putShort(40, (short) headerSize);
            b.putShort(42, (short) phSize);
            b.putShort(44, (short) phCount);
            b.putShort(46, (short) shSize);
            b.putShort(48, (short) 1);
        }
        // PT_LOAD, type 1, spans the whole file from offset 0.
        programHeader(b, is64, headerSize, 1, 0, total);
        if (needed.length > 0) {
            // PT_DYNAMIC, type 2, spans the dynamic table; each DT_NEEDED entry, tag 1, holds its
            // name's offset inside the string table.
            programHeader(b, is64, headerSize + phSize, 2, dynOffset, dynSize);
            int entry = dynOffset;
            int name = 1;
            for (byte[] bytes : names) {
                dynamic(b, is64, entry, 1, name);
                // Writes straight into the backing array at file offsets; the NUL after each name
                // is the buffer's own zero.
                System.arraycopy(bytes, 0, b.array(), strOffset + name, bytes.length);
                name += bytes.length + 1;
                entry += dynEntry;
            }
            // DT_STRTAB, tag 5, holds a virtual address; since PT_LOAD maps offset 0 to BASE, BASE
            // + strOffset leads back to strOffset.
            dynamic(b, is64, entry, 5, BASE + strOffset);
        }
        // sh_info of the only section header, at byte 44 in ELF64 and 28 in ELF32.
        b.putInt(shOffset + (is64 ? 44 : 28), 7);
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(b.array());
        out.close();
        return file;
    }

    private static void programHeader(ByteBuffer b, boolean is64, int at, int type, long offset, long size) {
        // Fills p_type, p_offset, p_vaddr as BASE + offset, p_filesz and p_memsz. ELF64 places
        // p_flags at 4, so its p_offset moves to 8.
        b.putInt(at, type);
        if (is64) {
            b.putLong(at + 8, offset);
            b.putLong(at + 16, BASE + offset);
            b.putLong(at + 32, size);
            b.putLong(at + 40, size);
        } else {
            b.putInt(at + 4, (int) offset);
            b.putInt(at + 8, (int) (BASE + offset));
            b.putInt(at + 16, (int) size);
            b.putInt(at + 20, (int) size);
        }
    }

    private static void dynamic(ByteBuffer b, boolean is64, int at, long tag, long value) {
        // One dynamic entry: tag, then value, each 8 bytes in ELF64 and 4 in ELF32.
        if (is64) {
            b.putLong(at, tag);
            b.putLong(at + 8, value);
        } else {
            b.putInt(at, (int) tag);
            b.putInt(at + 4, (int) value);
        }
    }
}
