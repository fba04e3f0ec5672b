// Stand-in for the app's servers (not a library): the app's version check (the home tab's start-up
// call, whose "version" header reports the app's version, is answered with the update offer
// "10013" while a newer version is published) and the new version's package file.
package backend;

import java.net.URI;

import static backend.Json.obj;

/**
 * Version check. While a version newer than the one the request reports is published, the
 * checked call is answered {result:"10013", message, data: UpdateInfo {up_status, url, url3699,
 * content, new_content}} instead of its data; up_status "0" no update, "1" forced, "2" optional.
 * The package (url3699) is a generated file of PACKAGE_BYTES bytes. Nothing is published after a
 * reset.
 */
public final class UpdateRoutes {
    /** Size of the served app package. */
    public static final int PACKAGE_BYTES = 200 * 1024;
    private static final String PACKAGE_HOST = "https://static.gamecdn.example";

    private static String version;
    private static String upStatus;
    private static String newContent;
    private static String content;

    private UpdateRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> publish(null, null, null, null));
    }

    /**
     * Publishes a version of the app (null version: none). upStatus "0" none, "1" forced, "2"
     * optional; newContent is the version line, content the update text.
     */
    public static synchronized void publish(String version, String upStatus, String newContent, String content) {
        UpdateRoutes.version = version;
        UpdateRoutes.upStatus = upStatus;
        UpdateRoutes.newContent = newContent;
        UpdateRoutes.content = content;
        if (version != null) {
            final String published = version;
            Backend.plain(URI.create(packageUrl(version)).getPath(), (req, store) -> packageFile(published));
        }
    }

    /**
     * The update offer for the version the request reports in its "version" header, or null when
     * that version is not older than the published one (or nothing is published).
     */
    static synchronized Object offer(Request req) {
        String reported = req.header("version");
        if (version == null || reported == null || compare(reported, version) >= 0) {
            return null;
        }
        String url = packageUrl(version);
        return obj("result", "10013", "message", "发现新版本", "data", obj("up_status", upStatus, "url", url,
                "url3699", url, "content", content, "new_content", newContent));
    }

    /**
     * The address of the package of a version.
     */
    public static String packageUrl(String version) {
        return PACKAGE_HOST + "/apk/gameapp-" + version + ".apk";
    }

    /**
     * The generated package of a version: a first line naming it, then numbered filler lines, cut
     * to PACKAGE_BYTES.
     */
    public static String packageFile(String version) {
        StringBuilder file = new StringBuilder("APP-PACKAGE version=" + version + "\n");
        int line = 0;
        while (file.length() < PACKAGE_BYTES) {
            file.append(String.format("%08d gameapp-%s\n", line++, version));
        }
        file.setLength(PACKAGE_BYTES);
        return file.toString();
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. "1.10" is newer than "1.9"; a part
     * that is no number counts as 0.
     */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
