// Stand-in for the app's servers (not a library): the home tab's routes (banners and navigation,
// the home sections built from the game catalogue, the unread message count).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Home routes. Replies follow HomeTableModel {banners, navigations}, HomeSubjectModel
 * {mb0..mb4} and MessageCntModel {cnt}.
 */
final class HomeRoutes {
    /** Games a home section shows. */
    private static final int SECTION_SIZE = 3;

    private HomeRoutes() {
    }

    static void register() {
        // Banners whose game is in the catalogue (or that open no game), and the navigation grid.
        Backend.plain("/369GPM/query/navigate", (req, store) -> {
            Object update = UpdateRoutes.offer(req);
            if (update != null) {
                return update;
            }
            synchronized (store) {
                List<Object> banners = new ArrayList<>();
                for (Store.Banner banner : store.banners) {
                    if (banner.targetId == 0 || store.game(banner.targetId) != null) {
                        banners.add(obj("slideName", banner.slideName, "slidePic", banner.pic, "targetId", banner.targetId));
                    }
                }
                List<Object> navigations = new ArrayList<>();
                for (Store.Nav nav : store.navs) {
                    navigations.add(obj("name", nav.name, "img", nav.img, "func", nav.func, "speciallist", nav.speciallist));
                }
                return Backend.ok(obj("banners", banners, "navigations", navigations));
            }
        });

        // mb0 all the newest games (the home card shows three, 更多 the rest), mb1 the pick of the
        // day, mb2 the game types, mb3 each type with its most downloaded games, mb4 the most
        // downloaded games.
        Backend.plain("/369GPM/query/homeRecos", (req, store) -> {
            synchronized (store) {
                List<Store.Game> newest = new ArrayList<>(store.games);
                newest.sort(Comparator.comparing((Store.Game g) -> g.released).reversed());
                List<Store.Game> popular = byDownloads(store.games);

                List<Object> mb0 = new ArrayList<>();
                mb0.add(obj("title", "新游推荐", "icon", "/topic/new.png", "list", games(newest)));
                Map<String, Object> mb1 = null;
                if (!store.games.isEmpty()) {
                    Store.Game pick = store.games.get(store.today().getDayOfYear() % store.games.size());
                    mb1 = obj("icon", "/pick/" + pick.id + ".png", "game", game(pick));
                }
                List<Object> mb2 = new ArrayList<>();
                List<Object> mb3 = new ArrayList<>();
                for (Store.Category category : store.categories) {
                    List<Store.Game> ofType = new ArrayList<>();
                    for (Store.Game game : popular) {
                        if (game.categoryId == category.id) {
                            ofType.add(game);
                        }
                    }
                    if (ofType.isEmpty()) {
                        continue;
                    }
                    mb2.add(obj("id", category.id, "title", category.title, "icon", category.icon));
                    mb3.add(obj("id", category.id, "title", category.title, "icon", category.icon,
                            "list", games(Json.page(ofType, 0, SECTION_SIZE))));
                }
                List<Object> mb4 = new ArrayList<>();
                for (Store.Game game : Json.page(popular, 0, SECTION_SIZE)) {
                    mb4.add(obj("icon", "/hot/" + game.id + ".png", "game", game(game)));
                }
                return Backend.ok(obj("mb0", mb0, "mb1", mb1, "mb2", mb2, "mb3", mb3, "mb4", mb4));
            }
        });

        // Unread messages of the member (to all or to them, not yet read); 0 when logged out.
        Backend.api("user/msg/cnt", (req, store) -> {
            Store.Account account = Json.caller(req);
            int count = 0;
            if (account != null) {
                synchronized (store) {
                    for (Store.Message message : store.messages) {
                        if ((message.memId == 0 || message.memId == account.memId)
                                && !account.readMessages.contains(message.id)
                                && !account.deletedMessages.contains(message.id)) {
                            count++;
                        }
                    }
                }
            }
            return obj("cnt", count);
        });
    }

    /**
     * The games, most downloaded first.
     */
    static List<Store.Game> byDownloads(List<Store.Game> games) {
        List<Store.Game> sorted = new ArrayList<>(games);
        sorted.sort(Comparator.comparingInt((Store.Game g) -> g.downloads).reversed());
        return sorted;
    }

    /**
     * A game as the home sections' list entries read it.
     */
    static Map<String, Object> game(Store.Game game) {
        return obj("gameId", game.id, "gameName", game.name, "icon", game.icon, "oneWord", game.oneWord,
                "type", game.tags, "ctype", "0", "cType", "0", "size", game.size, "discount", game.discount);
    }

    private static List<Object> games(List<Store.Game> games) {
        List<Object> list = new ArrayList<>();
        for (Store.Game game : games) {
            list.add(game(game));
        }
        return list;
    }
}
