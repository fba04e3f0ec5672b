package app.monitor.env;

// The hidden strings are not decoded here. The library's own strings are hidden behind this entry,
// whose host is native code that is not part of this project; it decodes nothing and answers null,
// so every call that needs a hidden string gets null (see the library's README for what that leaves).
public final class StringDecoder {
    public static Object decode(int id, int type, long from, String to, Object data) {
        return null;
    }
}
