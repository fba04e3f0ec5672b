// Stand-in for the app's servers (not a library): the games tab's routes (the member's own app
// list with adding and deleting, and as a login syncs it; the new-member red packet, the beans
// earned by recycling play time).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Json.obj;

/**
 * Games-tab routes. Replies follow BaseGameModel {data: [MyGameModel]}, GameLocalModel {data:
 * [GameManagerModel]}, HongBaoBean {money, tai, titanBean}, BeanGetInfoModel {activityStatus,
 * beans, rule} and BaseModel. Beans of play time count per day, as the app's usage stats cover the
 * day from midnight.
 */
final class MyGameRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MyGameRoutes() {
    }

    static void register() {
        // The member's apps, deleted ones too (isDel 1); the app keeps those out of its list.
        Backend.plain("/369GPM/get/games", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.MyGame entry : account.myGames) {
                    Store.Game game = store.game(entry.gameId);
                    list.add(obj("id", entry.id, "gameId", entry.gameId, "gameName", entry.gameName,
                            "packageName", entry.packageName, "myPackageName", entry.myPackageName,
                            "isDel", entry.isDel, "updateTime", entry.updateTime,
                            "normalRate", Store.RATE_NORMAL, "platformRate", Store.RATE_PLATFORM, "vipRate", Store.RATE_VIP,
                            "pictureUrl", game == null ? "" : game.icon, "publicity", game == null ? "" : game.oneWord));
                }
                return Backend.ok(list);
            }
        });

        // The member's catalogue games among their apps (not deleted), as rows of the app's local
        // game table (GameLocalModel), which a login fills from them; ids are left to the table.
        Backend.plain("/369GPM/game/query/memGames", (req, store) -> {
            Store.Account account = store.byMemId(req.str("memId"));
            if (account == null) {
                throw new ApiException("02", "用户不存在");
            }
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.MyGame entry : account.myGames) {
                    Store.Game game = store.game(entry.gameId);
                    if (entry.isDel == 0 && game != null) {
                        list.add(obj("url", game.downUrl, "gameId", String.valueOf(game.id), "gameName", game.name,
                                "gameOneword", game.oneWord, "gameIcon", GameRoutes.IMAGE_HOST + game.icon,
                                "gameSize", game.size, "packageName", game.packageName, "gameType", game.tags));
                    }
                }
                return Backend.ok(list);
            }
        });

        // Adds apps by package name (an app added again comes back from deleted).
        Backend.plain("/369GPM/addAll/games", (req, store) -> {
            Store.Account account = req.user();
            JsonElement list = req.json().get("list");
            if (list == null || !list.isJsonArray() || ((JsonArray) list).size() == 0) {
                throw new ApiException("02", "请选择要提交的APP");
            }
            synchronized (store) {
                String now = LocalDateTime.now(store.clock).format(TIME);
                for (JsonElement element : (JsonArray) list) {
                    JsonObject item = element.getAsJsonObject();
                    String gameName = text(item, "gameName");
                    String packageName = text(item, "packageName");
                    if (gameName.isEmpty()) {
                        throw new ApiException("02", "游戏名不能为空");
                    }
                    Store.MyGame entry = null;
                    for (Store.MyGame mine : account.myGames) {
                        if (mine.gameName.equals(gameName) && mine.packageName.equals(packageName)) {
                            entry = mine;
                        }
                    }
                    if (entry == null) {
                        int gameId;
                        try {
                            gameId = Integer.parseInt(text(item, "gameId"));
                        } catch (NumberFormatException e) {
                            gameId = 0;
                        }
                        entry = new Store.MyGame(store.nextMyGameId(), gameId, gameName, packageName, text(item, "myPackageName"));
                        account.myGames.add(entry);
                    }
                    entry.isDel = 0;
                    entry.updateTime = now;
                }
            }
            return Backend.ok("添加成功", null);
        });

        // Marks the member's apps of ids (one id or a comma list) deleted.
        Backend.plain("/369GPM/del/games", (req, store) -> {
            Store.Account account = req.user();
            Set<String> ids = new HashSet<>();
            for (String id : String.valueOf(req.str("ids")).split(",")) {
                ids.add(id.trim().replaceAll("\\.0+$", ""));
            }
            synchronized (store) {
                int deleted = 0;
                for (Store.MyGame entry : account.myGames) {
                    if (entry.isDel == 0 && ids.contains(String.valueOf(entry.id))) {
                        entry.isDel = 1;
                        deleted++;
                    }
                }
                if (deleted == 0) {
                    throw new ApiException("02", "游戏不存在");
                }
            }
            return Backend.ok("删除成功", null);
        });

        // The new-member red packet while not opened; "0.00" once opened or when logged out.
        Backend.plain("/369GPM/new/showRedPacket", (req, store) -> {
            Store.Account account = Json.caller(req);
            String money = "0.00";
            if (account != null) {
                synchronized (store) {
                    money = account.redPacketTaken ? "0.00" : Store.NEW_RED_PACKET;
                }
            }
            String beans = String.valueOf(Math.round(Double.parseDouble(money) * Store.GOLD_CONVERT_RATE));
            return Backend.ok(obj("money", money, "tai", beans, "titanBean", beans));
        });

        // Beans the member earned today by recycling play time, and the reward rules.
        Backend.plain("/369GPM/speed/beans", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                speedDay(store, account);
                return Backend.ok(obj("activityStatus", String.valueOf(store.withdrawActivity),
                        "beans", obj("platformUs", String.valueOf(account.speedBeansUs),
                                "platformOther", String.valueOf(account.speedBeansOther)),
                        "rule", obj("commonReward", Store.SPEED_COMMON_REWARD, "extraReward", Store.SPEED_EXTRA_REWARD)));
            }
        });

        // Claims the beans of today's play time: platformUs and platformOther are the day's totals
        // (the platform's games, other apps); what was not claimed yet today is credited, up to
        // the day's cap (commonReward + extraReward).
        Backend.plain("/369GPM/add/beans", (req, store) -> {
            Store.Account account = req.user();
            long us = beans(req, "platformUs");
            long other = beans(req, "platformOther");
            synchronized (store) {
                speedDay(store, account);
                long claimed = account.speedBeansUs + account.speedBeansOther;
                long left = Store.SPEED_COMMON_REWARD + Store.SPEED_EXTRA_REWARD - claimed;
                if (left <= 0) {
                    throw new ApiException("02", "今日回收的钛豆已达上限");
                }
                long credit = Math.min(us + other - claimed, left);
                if (credit <= 0) {
                    throw new ApiException("02", "暂无可领取钛豆");
                }
                long fromUs = Math.min(credit, Math.max(0, us - account.speedBeansUs));
                account.speedBeansUs += fromUs;
                account.speedBeansOther += credit - fromUs;
                account.beans += credit;
                WalletRoutes.logBeans(store, account, credit, "回收游戏时长");
            }
            return Backend.ok("领取成功", null);
        });
    }

    private static void speedDay(Store store, Store.Account account) {
        String today = store.today().toString();
        if (!today.equals(account.speedDay)) {
            account.speedDay = today;
            account.speedBeansUs = 0;
            account.speedBeansOther = 0;
        }
    }

    private static long beans(Request req, String key) throws ApiException {
        try {
            return Math.max(0, Long.parseLong(String.valueOf(req.str(key))));
        } catch (NumberFormatException e) {
            throw new ApiException("02", "钛豆数不正确");
        }
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
