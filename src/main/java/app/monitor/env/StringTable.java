package app.monitor.env;

// The hidden strings are not decoded here. The library's string table is hidden behind this entry;
// it decodes nothing and answers null, so every call that needs a hidden string gets null.
public final class StringTable {
    public static Object get(int id, int type, long from, String to, byte[] data) {
        return null;
    }
}
