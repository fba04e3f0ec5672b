// Stand-in for the app's servers (not a library): the gift pack routes (a gift's detail, a game's
// gift list, receiving a gift, the member's gifts) and the voucher routes (the member's voucher
// quota, taking a voucher, the member's vouchers and the log of vouchers taken and used).
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Gift routes. Replies follow GiftListItem {giftid, gameid, giftname, icon, content, func, total,
 * remain, starttime, enttime, giftcode}: GiftDetail {code, msg, data: item} and GiftBeanList
 * {code, msg, data: {list}} for the unencrypted API calls (NetRequest), the item itself for the
 * encrypted ones. A member receives each gift once, while any are left; giftcode is the member's
 * code, empty until received.
 */
final class GiftRoutes {
    /** Gifts are valid from 2024-01-01 to 2030-01-01 (seconds). */
    static final long START_TIME = 1704067200L;
    static final long END_TIME = 1893456000L;
    static final String FUNC = "进入游戏后在礼包兑换处输入兑换码领取";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** Vouchers a member may take in a month. */
    static final int VOUCHER_QUOTA = 5;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Member id to the vouchers taken: {voucher id, day taken (yyyy-MM-dd)}. */
    private static final Map<Long, List<String[]>> VOUCHERS = new HashMap<>();
    /** Gift id to member id to that member's code, in the order received. */
    private static final Map<Integer, Map<Long, String>> CODES = new HashMap<>();
    /** Member id to the ids of the gifts received, in order. */
    private static final Map<Long, List<Integer>> RECEIVED = new HashMap<>();

    private GiftRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                CODES.clear();
                RECEIVED.clear();
                VOUCHERS.clear();
            }
        });

        // One gift, with the caller's code if they received it.
        Backend.plain(Backend.apiPath() + "gift/detail", (req, store) -> {
            Store.Account account = apiCaller(req, store);
            synchronized (store) {
                Store.Gift gift = gift(store, Json.intOf(req, "giftid", -1));
                if (gift == null) {
                    return apiReply(404, "礼包不存在", null);
                }
                return apiReply(200, "成功", item(store, gift, account));
            }
        });

        // A game's gifts (gameid 0: every game's), page (from 1) of offset gifts each, with the
        // caller's codes.
        Backend.plain(Backend.apiPath() + "gift/list", (req, store) -> {
            Store.Account account = apiCaller(req, store);
            int gameId = Json.intOf(req, "gameid", 0);
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int size = Json.intOf(req, "offset", 0);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Gift gift : store.gifts) {
                    if (gameId == 0 || gift.gameId == gameId) {
                        list.add(item(store, gift, account));
                    }
                }
                int from = size <= 0 ? 0 : (page - 1) * size;
                return apiReply(200, "成功", obj("list", Json.page(list, from, size)));
            }
        });

        // The member's gifts, last received first.
        Backend.plain(Backend.apiPath() + "user/gift/list", (req, store) -> {
            Store.Account account = apiCaller(req, store);
            if (account == null) {
                return apiReply(1002, "登录已失效，请重新登录", null);
            }
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                List<Integer> ids = RECEIVED.getOrDefault(account.memId, new ArrayList<>());
                for (int i = ids.size() - 1; i >= 0; i--) {
                    Store.Gift gift = gift(store, ids.get(i));
                    if (gift != null) {
                        list.add(item(store, gift, account));
                    }
                }
                return apiReply(200, "成功", obj("list", list));
            }
        });

        // Receiving a gift from its detail screen (id): its code in data.giftcode.
        Backend.plain("/369GPM/get/gift", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                String code = receive(store, account, Json.intOf(req, "id", -1), "02");
                return Backend.ok("领取成功", obj("giftcode", code));
            }
        });

        // The member's voucher quota of this month: how many, how many left.
        Backend.plain("/369GPM/voucher/query/memQuota", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                return Backend.ok(obj("quotaId", 1, "quota", VOUCHER_QUOTA,
                        "remain", Math.max(0, VOUCHER_QUOTA - takenThisMonth(store, account))));
            }
        });

        // Takes a voucher (voucherId): not expired, not held unused already, within the quota.
        Backend.plain("/369GPM/voucher/exchange", (req, store) -> {
            Store.Account account = req.user();
            int id = Json.intOf(req, "voucherId", -1);
            synchronized (store) {
                Store.Coupon coupon = coupon(store, id);
                if (coupon == null) {
                    throw new ApiException("02", "代金券不存在");
                }
                if (coupon.endTime <= store.now() / 1000) {
                    throw new ApiException("02", "代金券已过期");
                }
                List<String[]> taken = VOUCHERS.computeIfAbsent(account.memId, k -> new ArrayList<>());
                for (String[] held : taken) {
                    if (held[0].equals(String.valueOf(id))) {
                        throw new ApiException("02", "您已拥有该代金券");
                    }
                }
                if (takenThisMonth(store, account) >= VOUCHER_QUOTA) {
                    throw new ApiException("02", "本月代金券额度已用完");
                }
                taken.add(new String[]{String.valueOf(id), store.today().toString()});
                return Backend.ok("兑换成功", null);
            }
        });

        // The member's vouchers, each with its status (0 unused, 2 expired); the status asked for
        // is 1 for the unused ones, 2 for the used, 0 for the expired (none: all of them).
        Backend.plain("/369GPM/voucher/query/memVoucher", (req, store) -> {
            Store.Account account = req.user();
            int asked = Json.intOf(req, "status", -1);
            int wanted = asked == 1 ? 0 : asked == 2 ? 1 : asked == 0 ? 2 : -1;
            synchronized (store) {
                long nowSeconds = store.now() / 1000;
                List<Object> list = new ArrayList<>();
                for (String[] held : VOUCHERS.getOrDefault(account.memId, new ArrayList<>())) {
                    Store.Coupon coupon = coupon(store, Integer.parseInt(held[0]));
                    int status = coupon.endTime <= nowSeconds ? 2 : 0;
                    if (wanted >= 0 && status != wanted) {
                        continue;
                    }
                    list.add(voucher(store, coupon, status));
                }
                return Backend.ok(list);
            }
        });

        // The member's voucher log, page (from 1) of 20, newest first (CashCollectionModel): type 0
        // the vouchers taken, each with the start of the day it was taken (seconds) and num 1; type
        // 1 those used, and no route uses a voucher.
        Backend.plain("/369GPM/get/memCashCouponsLogList", (req, store) -> {
            Store.Account account = req.user();
            int page = Math.max(1, Json.intOf(req, "page", 1));
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                List<String[]> taken = VOUCHERS.getOrDefault(account.memId, new ArrayList<>());
                for (int i = taken.size() - 1; i >= 0 && Json.intOf(req, "type", 0) == 0; i--) {
                    list.add(obj("source", coupon(store, Integer.parseInt(taken.get(i)[0])).name,
                            "createTime", java.time.LocalDate.parse(taken.get(i)[1]).atStartOfDay(store.clock.getZone())
                                    .toEpochSecond(), "num", 1));
                }
                return Backend.ok(obj("data", Json.page(list, (page - 1) * 20, 20)));
            }
        });

        // Receiving a gift from a gift list (giftid): the gift with the member's code.
        Backend.api("user/gift/add", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                int id = Json.intOf(req, "giftid", -1);
                receive(store, account, id, "400");
                return Backend.reply("领取成功", item(store, gift(store, id), account));
            }
        });
    }

    /** Vouchers the member took this month. */
    private static int takenThisMonth(Store store, Store.Account account) {
        String month = store.today().toString().substring(0, 7);
        int count = 0;
        for (String[] taken : VOUCHERS.getOrDefault(account.memId, new ArrayList<>())) {
            if (taken[1].startsWith(month)) {
                count++;
            }
        }
        return count;
    }

    /** A voucher as the voucher lists show it, with its game (call under the store's lock). */
    static Map<String, Object> voucher(Store store, Store.Coupon coupon, int status) {
        Store.Game game = store.game(coupon.gameId);
        return obj("id", coupon.id, "name", coupon.name,
                "img", "http://static.taskapp.example/coupon/" + coupon.id + ".png",
                "descr", coupon.descr, "content", coupon.content, "partMethod", coupon.partMethod,
                "startTime", coupon.startTime, "endTime", coupon.endTime, "status", status,
                "game", game == null ? null : obj("appId", game.id, "name", game.name,
                        "img", game.icon, "oneword", game.oneWord));
    }

    private static Store.Coupon coupon(Store store, int id) {
        for (Store.Coupon coupon : store.coupons) {
            if (coupon.id == id) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * Gives the member a code of the gift; refused (with the given code) for an unknown gift, a
     * gift already received, or none left.
     */
    private static String receive(Store store, Store.Account account, int giftId, String refusal) throws ApiException {
        Store.Gift gift = gift(store, giftId);
        if (gift == null) {
            throw new ApiException(refusal, "礼包不存在");
        }
        if (gift.takenBy.contains(account.memId)) {
            throw new ApiException(refusal, "您已领取过该礼包");
        }
        if (gift.takenBy.size() >= gift.total) {
            throw new ApiException(refusal, "礼包已领完");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        gift.takenBy.add(account.memId);
        CODES.computeIfAbsent(gift.id, k -> new HashMap<>()).put(account.memId, code.toString());
        RECEIVED.computeIfAbsent(account.memId, k -> new ArrayList<>()).add(gift.id);
        return code.toString();
    }

    private static Store.Gift gift(Store store, int id) {
        for (Store.Gift gift : store.gifts) {
            if (gift.id == id) {
                return gift;
            }
        }
        return null;
    }

    private static Map<String, Object> item(Store store, Store.Gift gift, Store.Account account) {
        Store.Game game = store.game(gift.gameId);
        String code = account == null ? "" : CODES.getOrDefault(gift.id, new HashMap<>()).getOrDefault(account.memId, "");
        return obj("giftid", String.valueOf(gift.id), "gameid", String.valueOf(gift.gameId),
                "giftname", gift.title, "icon", game == null ? "" : "http://static.taskapp.example" + game.icon,
                "content", gift.content, "func", FUNC, "total", gift.total,
                "remain", Math.max(0, gift.total - gift.takenBy.size()),
                "starttime", String.valueOf(START_TIME), "enttime", String.valueOf(END_TIME), "giftcode", code);
    }

    /** The member of the API call's user_token, or null when it came without a valid one. */
    private static Store.Account apiCaller(Request req, Store store) {
        return store.byToken(req.str("user_token"));
    }

    private static Map<String, Object> apiReply(int code, String msg, Object data) {
        Map<String, Object> reply = obj("code", code, "msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }
}
