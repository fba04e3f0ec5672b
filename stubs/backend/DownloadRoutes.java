// Stand-in for the app's servers (not a library): the game download routes (a game's download
// addresses, and the package files themselves, served with their length).
package backend;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import static backend.Json.obj;

/**
 * Download routes. game/down answers GameDownResult {downcnt, list: [{type, url}]}: one direct
 * address (type "1") of the game's package, which this stand-in then serves as a generated file
 * of PACKAGE_BYTES bytes (plain text, so every character is one byte).
 */
public final class DownloadRoutes {
    /** Size of a served game package. */
    public static final int PACKAGE_BYTES = 300 * 1024;

    private DownloadRoutes() {
    }

    static void register() {
        // The game's download address; each request counts as a download.
        Backend.api("game/down", (req, store) -> {
            int gameId = Json.intOf(req, "gameid", 0);
            synchronized (store) {
                Store.Game game = store.game(gameId);
                if (game == null) {
                    throw new ApiException(400, "游戏不存在");
                }
                game.downloads++;
                servePackage(game.downUrl);
                List<Object> list = new ArrayList<>();
                list.add(obj("type", "1", "url", game.downUrl));
                return obj("downcnt", game.downloads, "list", list);
            }
        });
    }

    /**
     * Serves the package of the game whose download address is url (from then on).
     */
    private static void servePackage(String url) {
        final String path = URI.create(url).getPath();
        Backend.plain(path, (req, store) -> {
            synchronized (store) {
                for (Store.Game game : store.games) {
                    if (path.equals(URI.create(game.downUrl).getPath())) {
                        return packageFile(game);
                    }
                }
            }
            throw new ApiException("02", "文件不存在");
        });
    }

    /**
     * The generated package of a game: a first line naming it, then numbered filler lines, cut
     * to PACKAGE_BYTES.
     */
    public static String packageFile(Store.Game game) {
        StringBuilder file = new StringBuilder("GAME-PACKAGE id=" + game.id + " package=" + game.packageName + "\n");
        int line = 0;
        while (file.length() < PACKAGE_BYTES) {
            file.append(String.format("%08d %s\n", line++, game.packageName));
        }
        file.setLength(PACKAGE_BYTES);
        return file.toString();
    }
}
