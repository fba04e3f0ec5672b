// Stand-in for the app's servers (not a library): the routes of the members' sign-in tasks (the list
// of the month, quarter and year member sign-ins, and signing in on one).
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Json.obj;

/**
 * Member sign-in routes. Replies follow OldTaskBean {data: [{task_id, task_code, task_desc,
 * conditions, rate, validity, gameIcon, status}]} (status 0 open, 1 done today) and
 * OldTaskFinishBean. A member signs in once a day, on the task of the tier that the rest of the
 * membership reaches (up to 30 days month, up to 90 quarter, longer year), and gets its beans.
 */
final class VipTaskRoutes {
    /** task_id, task_code, tier name, beans, the most days left of a membership of this tier. */
    private static final Object[][] TASKS = {
            {37, "T0037", "月会员", 100, 30L},
            {38, "T0038", "季会员", 300, 90L},
            {39, "T0039", "年会员", 1000, Long.MAX_VALUE},
    };

    /** Member id to the days (yyyy-MM-dd) the member signed in. */
    private static final Map<Long, Set<String>> SIGNED = new HashMap<>();

    private VipTaskRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                SIGNED.clear();
            }
        });

        Backend.plain("/3699Task/query/vip/userTask", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                boolean signed = SIGNED.getOrDefault(account.memId, new HashSet<>()).contains(store.today().toString());
                String until = WalletRoutes.isVip(store, account)
                        ? "有效期至" + Instant.ofEpochMilli(account.vipUntil).atZone(store.clock.getZone()).toLocalDate() : "未开通";
                Object[] own = tier(store, account);
                List<Object> list = new ArrayList<>();
                for (Object[] task : TASKS) {
                    list.add(obj("task_id", task[0], "task_code", task[1], "task_desc", task[2] + "每日签到",
                            "conditions", task[2] + "签到", "rate", "+" + task[3] + "钛豆",
                            "validity", task == own ? until : "未开通", "gameIcon", "vip/" + task[1] + ".png",
                            "status", signed && task == own ? 1 : 0));
                }
                return Backend.ok(list);
            }
        });

        Backend.plain("/3699Task/submit/Vip/finishTask", (req, store) -> {
            Store.Account account = req.user();
            int id = Json.intOf(req, "taskid", 0);
            synchronized (store) {
                Object[] own = tier(store, account);
                if (own == null) {
                    throw new ApiException("02", "开通会员后才能签到");
                }
                if (!own[0].equals(id)) {
                    throw new ApiException("02", "请在" + own[2] + "任务签到");
                }
                if (!SIGNED.computeIfAbsent(account.memId, k -> new HashSet<>()).add(store.today().toString())) {
                    throw new ApiException("02", "今日已签到");
                }
                account.beans += (Integer) own[3];
                return Backend.ok("签到成功", null);
            }
        });
    }

    /** The task of the member's tier, null when no member (call under the store's lock). */
    private static Object[] tier(Store store, Store.Account account) {
        if (!WalletRoutes.isVip(store, account)) {
            return null;
        }
        long daysLeft = (account.vipUntil - store.now()) / 86_400_000L;
        for (Object[] task : TASKS) {
            if (daysLeft <= (Long) task[4]) {
                return task;
            }
        }
        return null;
    }
}
