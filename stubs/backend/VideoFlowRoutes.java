// Stand-in for the app's servers (not a library): the short-video red packet's routes (how many the
// member has taken today, the one-time number that signs taking one, and taking one).
package backend;

import com.game.sdk.util.MD5;

import java.util.HashMap;
import java.util.Map;

import static backend.Json.obj;

/**
 * Short-video routes. Replies follow ReadMsg {data: {msg: count}}, RandomBean {data: text} and
 * RenzhengModel. A packet is signed by MD5.createCode(number) of the number last given out, pays
 * its beans (taidouNums) and is taken up to Store.VIDEO_RED_TOP times a day.
 */
final class VideoFlowRoutes {
    /** Pending number by member id. */
    private static final Map<Long, Long> NUMBERS = new HashMap<>();
    /** Member id to day (yyyy-MM-dd) to the packets taken that day. */
    private static final Map<Long, Map<String, Integer>> TAKEN = new HashMap<>();

    private VideoFlowRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                NUMBERS.clear();
                TAKEN.clear();
            }
        });

        Backend.plain("/369GPM/query/sdkVideoFlow", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                return Backend.ok(obj("msg", taken(store, account)));
            }
        });

        Backend.plain("/369GPM/query/sdkVideoFlowCode", (req, store) -> RetrieveRoutes.number(req, store, NUMBERS));

        Backend.plain("/369GPM/submit/sdkVideoFlow", (req, store) -> {
            Store.Account account = req.user();
            int beans = Json.intOf(req, "taidouNums", 0);
            synchronized (store) {
                Long number = NUMBERS.remove(account.memId);
                if (number == null || !MD5.createCode(number).equals(req.str("code"))) {
                    throw new ApiException("02", "验证码有误，请重新领取");
                }
                if (beans <= 0) {
                    throw new ApiException("02", "钛豆数量有误");
                }
                int taken = taken(store, account);
                if (taken >= Store.VIDEO_RED_TOP) {
                    throw new ApiException("02", "今日视频红包已领完");
                }
                TAKEN.get(account.memId).put(store.today().toString(), taken + 1);
                account.beans += beans;
                return Backend.ok("领取成功", obj("ret", true, "msg", true));
            }
        });
    }

    /** Packets the member took today (call under the store's lock). */
    private static int taken(Store store, Store.Account account) {
        return TAKEN.computeIfAbsent(account.memId, k -> new HashMap<>()).getOrDefault(store.today().toString(), 0);
    }
}
