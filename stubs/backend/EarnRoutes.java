// Stand-in for the app's servers (not a library): the routes of earning beans by reward videos (the
// five video red packets of the bean-earning screen) and of the doubled sign-in after a video.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Json.obj;

/**
 * Earning routes. Replies follow VedioStatusBean {data: {watchVideos: [{videosId}]}} and
 * RenzhengModel {result, data}. Each video slot (videosId 0 to 4) pays once a day, an amount
 * within its range; the doubled sign-in pays once a day the beans of that day's sign-in.
 */
final class EarnRoutes {
    /** Beans a video slot may pay, lowest and highest, by videosId (as the screen tells them). */
    static final int[][] VIDEO_RANGES = {{200, 500}, {500, 800}, {800, 1200}, {1200, 1500}, {1000, 2000}};

    /** Member id to day (yyyy-MM-dd) to the video slots paid that day. */
    private static final Map<Long, Map<String, Set<Integer>>> WATCHED = new HashMap<>();
    /** Member id to the days the doubled sign-in was paid. */
    private static final Map<Long, Set<String>> DOUBLED = new HashMap<>();

    private EarnRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                WATCHED.clear();
                DOUBLED.clear();
            }
        });

        // The video slots the member was paid for today.
        Backend.plain("/369GPM/query/watchVideos", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (int id : watchedToday(store, account)) {
                    list.add(obj("videosId", id));
                }
                return Backend.ok(obj("watchVideos", list));
            }
        });

        // Pays a watched video slot: titanBean beans, within the slot's range, once a day.
        Backend.plain("/369GPM/submit/watchVideos", (req, store) -> {
            Store.Account account = req.user();
            int id = Json.intOf(req, "videosId", -1);
            int beans = Json.intOf(req, "titanBean", -1);
            if (id < 0 || id >= VIDEO_RANGES.length) {
                throw new ApiException("02", "视频不存在");
            }
            if (beans < VIDEO_RANGES[id][0] || beans > VIDEO_RANGES[id][1]) {
                throw new ApiException("02", "钛豆数量有误");
            }
            synchronized (store) {
                if (!watchedToday(store, account).add(id)) {
                    throw new ApiException("02", "今日已领取该红包");
                }
                account.beans += beans;
                return Backend.ok("领取成功", obj("ret", true, "msg", true));
            }
        });

        // The doubled sign-in: the beans of today's sign-in once more, once a day.
        Backend.plain("/369GPM/submit/addTwoSign", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                String today = store.today().toString();
                if (!DOUBLED.computeIfAbsent(account.memId, k -> new HashSet<>()).add(today)) {
                    throw new ApiException("02", "今日已领取双倍签到");
                }
                int signs = TaskRoutes.signsThisMonth(account, store.today());
                long reward = Store.signReward(account.signDays.contains(today) ? signs : signs + 1);
                account.beans += reward;
                return Backend.ok("领取成功", obj("ret", true, "msg", true));
            }
        });
    }

    private static Set<Integer> watchedToday(Store store, Store.Account account) {
        return WATCHED.computeIfAbsent(account.memId, k -> new HashMap<>())
                .computeIfAbsent(store.today().toString(), k -> new HashSet<>());
    }
}
