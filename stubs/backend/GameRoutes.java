// Stand-in for the app's servers (not a library): the game catalogue's routes (game lists by topic,
// hot games and open servers, game types and topics, search, a game's detail and comments,
// writing a comment). Comments and servers are kept here and put back as seeded on reset.
package backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Json.obj;

/**
 * Game routes. Plain routes under the API path answer {code:200, msg, data} as the app's
 * HttpJsonCallBackDialog reads them; "game/comment" is an API call. Replies follow GameBeanList
 * {count, list}, StartServerGameList, GameClassifyListModel, GameTopPicModel, GameDetail,
 * CommentBeanList and FlagModel.
 */
final class GameRoutes {
    /** Picture host of the games' icons and screenshots. */
    static final String IMAGE_HOST = "http://static.gamestore.example";

    /** A comment on a game; star is the rating 1 to 10 (two per star), time in seconds. */
    static final class Comment {
        final long id;
        final int gameId;
        final String username;
        final String content;
        final int star;
        final long time;
        final Set<Long> likedBy = new HashSet<>();

        Comment(long id, int gameId, String username, String content, int star, long time) {
            this.id = id;
            this.gameId = gameId;
            this.username = username;
            this.content = content;
            this.star = star;
            this.time = time;
        }
    }

    /** A server of a game that opens dayOffset days from today at the given hour. */
    static final class Server {
        final int gameId;
        final String name;
        final int dayOffset;
        final int hour;

        Server(int gameId, String name, int dayOffset, int hour) {
            this.gameId = gameId;
            this.name = name;
            this.dayOffset = dayOffset;
            this.hour = hour;
        }
    }

    static final List<Comment> COMMENTS = new ArrayList<>();
    static final List<Server> SERVERS = new ArrayList<>();
    /** How often each game was found by a search (hot-search list). */
    static final Map<Integer, Integer> SEARCH_HITS = new HashMap<>();
    private static long nextCommentId;

    private GameRoutes() {
    }

    static void register() {
        seed();
        Backend.store().onReset(GameRoutes::seed);
        String api = Backend.apiPath();

        // special_id: the games of a topic (game type). head_type 2: the discounted games, best
        // discount first; head_type 3: the games that searches found, most found first; else type 1:
        // the most downloaded first. server 2: the games with a server of server_type (1 today,
        // 2 later, 3 opened before).
        Backend.plain(api + "game/list", (req, store) -> {
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int offset = Json.intOf(req, "offset", 20);
            synchronized (store) {
                if ("2".equals(req.str("server"))) {
                    int serverType = Json.intOf(req, "server_type", 1);
                    List<Object> rows = new ArrayList<>();
                    for (Server server : sortedServers(store)) {
                        Store.Game game = store.game(server.gameId);
                        if (game != null && serverType(server) == serverType) {
                            Map<String, Object> row = gameBean(game);
                            row.put("sername", server.name);
                            row.put("starttime", String.valueOf(startTime(store, server)));
                            rows.add(row);
                        }
                    }
                    return listReply(rows, page, offset);
                }
                List<Store.Game> games = new ArrayList<>(store.games);
                int special = Json.intOf(req, "special_id", 0);
                if (special != 0) {
                    games.removeIf(game -> game.categoryId != special);
                }
                int headType = Json.intOf(req, "head_type", 0);
                if (headType == 2) {
                    games.removeIf(game -> game.discount.isEmpty());
                    games.sort(Comparator.comparingDouble((Store.Game game) -> Double.parseDouble(game.discount)));
                } else if (headType == 3) {
                    games.removeIf(game -> !SEARCH_HITS.containsKey(game.id));
                    games = HomeRoutes.byDownloads(games);
                    games.sort(Comparator.comparingInt((Store.Game game) -> SEARCH_HITS.get(game.id)).reversed());
                } else if (Json.intOf(req, "type", 0) == 1) {
                    games = HomeRoutes.byDownloads(games);
                }
                return listReply(gameBeans(games), page, offset);
            }
        });

        Backend.plain(api + "game/gametype", (req, store) -> {
            synchronized (store) {
                List<Object> types = new ArrayList<>();
                for (Store.Category category : store.categories) {
                    types.add(obj("typeid", String.valueOf(category.id), "typename", category.title));
                }
                return reply(obj("list", types));
            }
        });

        Backend.plain("/369GPM/query/gameTopic", (req, store) -> {
            synchronized (store) {
                List<Object> topics = new ArrayList<>();
                for (Store.Category category : store.categories) {
                    topics.add(obj("id", category.id, "title", category.title));
                }
                return Backend.ok(topics);
            }
        });

        // Games whose name or tags hold the keyword q (case ignored).
        Backend.plain(api + "search/index", (req, store) -> {
            String q = req.str("q") == null ? "" : req.str("q").trim().toLowerCase(Locale.ROOT);
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int offset = Json.intOf(req, "offset", 20);
            synchronized (store) {
                List<Store.Game> found = new ArrayList<>();
                if (!q.isEmpty()) {
                    for (Store.Game game : store.games) {
                        if (game.name.toLowerCase(Locale.ROOT).contains(q) || game.tags.toLowerCase(Locale.ROOT).contains(q)) {
                            found.add(game);
                            if (page == 1) {
                                SEARCH_HITS.merge(game.id, 1, Integer::sum);
                            }
                        }
                    }
                }
                return listReply(gameBeans(found), page, offset);
            }
        });

        // The search report: nothing to answer but that it was taken.
        Backend.plain("/369GPM/search/add", (req, store) -> Backend.ok(null));

        Backend.plain(api + "game/detail", (req, store) -> {
            synchronized (store) {
                Store.Game game = store.game(Json.intOf(req, "gameid", 0));
                if (game == null) {
                    return obj("code", 404, "msg", "游戏不存在");
                }
                Map<String, Object> bean = gameBean(game);
                List<Object> servers = new ArrayList<>();
                for (Server server : sortedServers(store)) {
                    if (server.gameId == game.id && serverType(server) != 3) {
                        servers.add(serverInfo(store, server));
                    }
                }
                bean.put("serlist", servers);
                return reply(bean);
            }
        });

        // The comments of a game, newest first, with the average rating and each star's share.
        Backend.plain(api + "game/commentlist", (req, store) -> {
            int gameId = Json.intOf(req, "gameid", 0);
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int offset = Json.intOf(req, "offset", 10);
            synchronized (store) {
                List<Comment> ofGame = new ArrayList<>();
                for (Comment comment : COMMENTS) {
                    if (comment.gameId == gameId) {
                        ofGame.add(0, comment);
                    }
                }
                Map<String, Object> data = obj("count", ofGame.size());
                data.putAll(scores(ofGame));
                Store.Account caller = store.byToken(req.str("user_token"));
                List<Object> list = new ArrayList<>();
                for (Comment comment : Json.page(ofGame, (page - 1) * offset, offset)) {
                    boolean liked = caller != null && comment.likedBy.contains(caller.memId);
                    list.add(obj("gc_id", String.valueOf(comment.id), "username", comment.username, "portrait", "",
                            "cont", comment.content, "score", comment.star, "create_time", comment.time, "status", liked ? 2 : 1));
                }
                data.put("list", list);
                return reply(data);
            }
        });

        // A member likes a comment (type 0) or takes the like back (type 1); status 2 in the list
        // marks the member's liked comments.
        Backend.plain(api + "game/commentlike", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return obj("code", 1002, "msg", "登录已失效，请重新登录");
            }
            synchronized (store) {
                for (Comment comment : COMMENTS) {
                    if (String.valueOf(comment.id).equals(req.str("commentid"))) {
                        boolean like = Json.intOf(req, "type", 0) == 0;
                        if (like ? !comment.likedBy.add(account.memId) : !comment.likedBy.remove(account.memId)) {
                            return obj("code", 400, "msg", like ? "您已点过赞" : "您还没有点赞");
                        }
                        return reply(null);
                    }
                }
                return obj("code", 404, "msg", "评论不存在");
            }
        });

        // A member's comment on a catalogue game; the rating must be 1 to 10 and the text not empty.
        Backend.api("game/comment", (req, store) -> {
            Store.Account account = req.user();
            String content = req.str("content") == null ? "" : req.str("content").trim();
            int star = Json.intOf(req, "star", 0);
            synchronized (store) {
                Store.Game game = store.game(Json.intOf(req, "gameid", 0));
                if (game == null) {
                    throw new ApiException(404, "游戏不存在");
                }
                if (star < 1 || star > 10) {
                    throw new ApiException(400, "请先评分");
                }
                if (content.isEmpty()) {
                    throw new ApiException(400, "请输入评论内容");
                }
                COMMENTS.add(new Comment(nextCommentId++, game.id, account.nickname, content, star, store.now() / 1000));
                return Backend.reply("评论成功", null);
            }
        });

        // The kind of a game's cooperation: discounted games are SDK games.
        Backend.plain("/369GPM/query/cpsGameNo", (req, store) -> {
            synchronized (store) {
                Store.Game game = store.game(Json.intOf(req, "gameNo", 0));
                if (game == null) {
                    throw new ApiException("02", "游戏不存在");
                }
                return Backend.ok(obj("flag", game.discount.isEmpty() ? "非合作CPS" : "SDK"));
            }
        });
    }

    private static synchronized void seed() {
        COMMENTS.clear();
        SERVERS.clear();
        SEARCH_HITS.clear();
        nextCommentId = 1;
        COMMENTS.add(new Comment(nextCommentId++, 1001, "星际旅人", "画面很棒，剧情也不错", 10, 1717000000L));
        COMMENTS.add(new Comment(nextCommentId++, 1001, "老玩家", "新手引导有点长", 6, 1717100000L));
        COMMENTS.add(new Comment(nextCommentId++, 1007, "魔法师", "坐骑很帅", 8, 1717200000L));
        SERVERS.add(new Server(1001, "星海1服", -1, 10));
        SERVERS.add(new Server(1001, "星海2服", 0, 10));
        SERVERS.add(new Server(1007, "魔域88服", 0, 14));
        SERVERS.add(new Server(1004, "群英5区", 0, 20));
        SERVERS.add(new Server(1002, "江湖3服", 1, 10));
        SERVERS.add(new Server(1007, "魔域89服", 2, 14));
        SERVERS.add(new Server(1004, "群英4区", -2, 20));
    }

    /** 1 opens today, 2 opens on a later day, 3 opened before today. */
    static int serverType(Server server) {
        return server.dayOffset == 0 ? 1 : server.dayOffset > 0 ? 2 : 3;
    }

    /** The opening time in seconds since the epoch, in the store's clock zone. */
    static long startTime(Store store, Server server) {
        LocalDate day = store.today().plusDays(server.dayOffset);
        ZoneId zone = store.clock.getZone();
        return day.atTime(server.hour, 0).atZone(zone).toEpochSecond();
    }

    private static List<Server> sortedServers(Store store) {
        List<Server> sorted = new ArrayList<>(SERVERS);
        sorted.sort((a, b) -> Long.compare(startTime(store, a), startTime(store, b)));
        return sorted;
    }

    private static Map<String, Object> serverInfo(Store store, Server server) {
        return obj("sername", server.name, "starttime", String.valueOf(startTime(store, server)),
                "status", String.valueOf(serverType(server)));
    }

    /** The average rating and the share of each star (a rating of 2k-1 or 2k is k stars). */
    private static Map<String, Object> scores(List<Comment> comments) {
        float[] stars = new float[6];
        float total = 0;
        for (Comment comment : comments) {
            total += comment.star;
            stars[(comment.star + 1) / 2]++;
        }
        int n = comments.size();
        Map<String, Object> scores = obj("total_score", n == 0 ? 0f : Math.round(total * 10 / n) / 10f);
        for (int k = 1; k <= 5; k++) {
            scores.put("star" + k, n == 0 ? 0f : stars[k] / n);
        }
        return scores;
    }

    /** A game as GameBean reads it. */
    static Map<String, Object> gameBean(Store.Game game) {
        List<String> images = new ArrayList<>();
        images.add(IMAGE_HOST + "/shot/" + game.id + "_1.png");
        images.add(IMAGE_HOST + "/shot/" + game.id + "_2.png");
        List<Comment> comments = new ArrayList<>();
        for (Comment comment : COMMENTS) {
            if (comment.gameId == game.id) {
                comments.add(comment);
            }
        }
        return obj("gameid", String.valueOf(game.id), "gamename", game.name, "icon", IMAGE_HOST + game.icon,
                "oneword", game.oneWord, "desc", game.oneWord + "。" + game.tags, "size", game.size,
                "type", game.tags, "cType", "0", "packagename", game.packageName, "image", images,
                "mem_rate", game.discount.isEmpty() ? 0f : Float.parseFloat(game.discount) / 10,
                "total_score", scores(comments));
    }

    private static List<Object> gameBeans(List<Store.Game> games) {
        List<Object> list = new ArrayList<>();
        for (Store.Game game : games) {
            list.add(gameBean(game));
        }
        return list;
    }

    private static Map<String, Object> reply(Object data) {
        return obj("code", 200, "msg", "成功", "data", data);
    }

    /** {code:200, data:{count, list}} with the page's rows. */
    private static Map<String, Object> listReply(List<Object> rows, int page, int offset) {
        return reply(obj("count", rows.size(), "list", Json.page(rows, (page - 1) * offset, offset)));
    }
}
