// Stand-in for the app's servers (not a library): the routes of the recycling screen (回收时长):
// the one-time numbers that sign a claim, claiming the beans of "我的游戏" play time within the
// day's cap, the reward video after a claim, and the times the screen was opened.
package backend;

import com.brasaren.gameapp.util.CodeUtil;
import com.game.sdk.util.MD5;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static backend.Json.obj;

/**
 * Recycling routes. Replies follow RandomBean {data: text}, AddRecyclerResBean {data:
 * {titaniumBeans, totalBeans, videoReward}} and BaseModel. A number from query/retrieveNumberCode
 * (or, for the video, query/getNumberCodeByRetrieveVideoReward) signs one request as
 * MD5.createCode(number). A claim names the member as CodeUtil.createCode(memId) and lists the
 * games it recycles, each of which must be in the member's "我的游戏"; it pays the listed beans up
 * to DAILY_CAP a day (the cap the screen counts down from), and each claim allows one reward video
 * of VIDEO_REWARD beans.
 */
final class RetrieveRoutes {
    /** Beans a member may recycle on this screen a day. */
    static final int DAILY_CAP = 200;
    /** Beans of the reward video after a claim. */
    static final int VIDEO_REWARD = 20;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Pending numbers by member id: of a claim, of a reward video. */
    private static final Map<Long, Long> CLAIM_NUMBERS = new HashMap<>();
    private static final Map<Long, Long> VIDEO_NUMBERS = new HashMap<>();
    /** Member id to day (yyyy-MM-dd) to the beans recycled that day. */
    private static final Map<Long, Map<String, Integer>> RECYCLED = new HashMap<>();
    /** Reward videos a member may still be paid for (one per claim). */
    private static final Map<Long, Integer> VIDEOS_DUE = new HashMap<>();
    /** When each member last opened the screen (ms), and how often it was opened from a low count. */
    private static final Map<Long, Long> OPENED = new HashMap<>();
    private static final Map<Long, Integer> EVENTS = new HashMap<>();

    private RetrieveRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                CLAIM_NUMBERS.clear();
                VIDEO_NUMBERS.clear();
                RECYCLED.clear();
                VIDEOS_DUE.clear();
                OPENED.clear();
                EVENTS.clear();
            }
        });

        // The screen was opened: memId as MD5.createCode(memId); the time is kept and sent back.
        Backend.plain("/3699Retrieve/set/retrieveTime", (req, store) -> {
            Store.Account account = req.user();
            if (!MD5.createCode(account.memId).equals(req.str("memId"))) {
                throw new ApiException("02", "用户信息有误");
            }
            synchronized (store) {
                OPENED.put(account.memId, store.now());
                return Backend.ok(String.valueOf(store.now()));
            }
        });

        Backend.plain("/3699Retrieve/add/retrieveEvent", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                EVENTS.merge(account.memId, 1, Integer::sum);
                return Backend.ok(null);
            }
        });

        Backend.plain("/3699Retrieve/query/retrieveNumberCode", (req, store) -> number(req, store, CLAIM_NUMBERS));
        Backend.plain("/3699Retrieve/query/getNumberCodeByRetrieveVideoReward", (req, store) -> number(req, store, VIDEO_NUMBERS));

        Backend.plain("/3699Retrieve/add/retrieveDuration", (req, store) -> {
            Store.Account account = req.user();
            if (!CodeUtil.createCode(account.memId).equals(req.str("memId"))) {
                throw new ApiException("02", "用户信息有误");
            }
            synchronized (store) {
                use(req, account, CLAIM_NUMBERS);
                int beans = 0;
                try {
                    JsonArray list = new JsonParser().parse(req.str("list") == null ? "[]" : req.str("list")).getAsJsonArray();
                    for (JsonElement item : list) {
                        String pkg = item.getAsJsonObject().has("packageName") ? item.getAsJsonObject().get("packageName").getAsString() : "";
                        if (!added(account, pkg)) {
                            throw new ApiException("02", "请先添加游戏");
                        }
                        beans += Integer.parseInt(item.getAsJsonObject().get("titaniumBeans").getAsString());
                    }
                } catch (RuntimeException e) {
                    throw new ApiException("02", "回收数据有误");
                }
                if (beans <= 0) {
                    throw new ApiException("02", "暂无可领取钛豆");
                }
                Map<String, Integer> days = RECYCLED.computeIfAbsent(account.memId, k -> new HashMap<>());
                String today = store.today().toString();
                int done = days.getOrDefault(today, 0);
                if (done >= DAILY_CAP) {
                    throw new ApiException("02", "今日回收的钛豆已达上限");
                }
                int paid = Math.min(beans, DAILY_CAP - done);
                days.put(today, done + paid);
                account.beans += paid;
                VIDEOS_DUE.merge(account.memId, 1, Integer::sum);
                return Backend.ok("领取成功", obj("titaniumBeans", String.valueOf(paid), "totalBeans", done + paid,
                        "videoReward", String.valueOf(VIDEO_REWARD)));
            }
        });

        // The reward video after a claim pays VIDEO_REWARD beans, once per claim.
        Backend.plain("/3699Retrieve/add/retrieveVideoReward", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                use(req, account, VIDEO_NUMBERS);
                if (VIDEOS_DUE.getOrDefault(account.memId, 0) <= 0) {
                    throw new ApiException("02", "暂无可领取的视频奖励");
                }
                VIDEOS_DUE.merge(account.memId, -1, Integer::sum);
                account.beans += VIDEO_REWARD;
                return Backend.ok("领取成功", String.valueOf(VIDEO_REWARD));
            }
        });
    }

    /** A fresh number for the member, kept until a request signed with it uses it. */
    static Object number(Request req, Store store, Map<Long, Long> pending) throws ApiException {
        Store.Account account = req.user();
        synchronized (store) {
            long number = 100000 + RANDOM.nextInt(900000);
            pending.put(account.memId, number);
            return Backend.ok(String.valueOf(number));
        }
    }

    /** Uses up the member's pending number when the request's code is signed with it (under the store's lock). */
    private static void use(Request req, Store.Account account, Map<Long, Long> pending) throws ApiException {
        Long number = pending.get(account.memId);
        if (number == null || !MD5.createCode(number).equals(req.str("code"))) {
            throw new ApiException("02", "验证码有误，请重新领取");
        }
        pending.remove(account.memId);
    }

    private static boolean added(Store.Account account, String packageName) {
        for (Store.MyGame game : account.myGames) {
            if (game.isDel == 0 && game.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
