// Stand-in for the app's servers (not a library): the whitelist of apps that "我的游戏" accepts
// (of the names of the apps on a phone, the games that the catalogue knows).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Json.obj;

/**
 * Whitelist route. The request is {data: [LocalGameModel {gameName}], edition}; the reply follows
 * BaseGameModel {data: [MyGameModel]}: each catalogue game whose name was sent, with its id,
 * package and icon.
 */
final class WhiteListRoutes {

    private WhiteListRoutes() {
    }

    static void register() {
        Backend.plain("/369GPM/get/white", (req, store) -> {
            req.user();
            Set<String> names = new HashSet<>();
            JsonElement data = req.json().get("data");
            if (data != null && data.isJsonArray()) {
                for (JsonElement element : (JsonArray) data) {
                    JsonElement name = element.isJsonObject() ? ((JsonObject) element).get("gameName") : null;
                    if (name != null && !name.isJsonNull()) {
                        names.add(name.getAsString());
                    }
                }
            }
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Game game : store.games) {
                    if (names.contains(game.name)) {
                        list.add(obj("gameId", game.id, "gameName", game.name, "packageName", game.packageName,
                                "pictureUrl", game.icon, "publicity", game.oneWord));
                    }
                }
                return Backend.ok(list);
            }
        });
    }
}
