package app.monitor.env;

public final class Sanitizer {
    // A value ready to be put in a JSON answer: never null, without surrounding blanks.
    public static String sanitize(String value) {
        return value == null ? "" : value.trim();
    }
}
