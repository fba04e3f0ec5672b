// Stand-in for the app's servers (not a library): the task tab's routes (the task list with the
// monthly sign-in, signing in and doing tasks, finishing download tasks, the one-off hot tasks, vouchers, gift packs, the
// reading and video task settings).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Task routes. Replies follow TaskListModel (com.game.sdk.model) with QuestExt, HotActivityModel,
 * CouponModel, GameGiftModel and TaskConf; a logged-out user sees every task open.
 */
final class TaskRoutes {
    /** Id of the sign-in task (questNum S0001). */
    static final String SIGN_TASK_ID = "101";

    private TaskRoutes() {
    }

    static void register() {
        Backend.plain("/369GPM/query/questTime/config", (req, store) -> Backend.ok(obj(
                "novelDuration", Store.NOVEL_DURATION, "videoDuration", Store.VIDEO_DURATION,
                "noveInterval", Store.NOVEL_INTERVAL, "videoInterval", Store.VIDEO_INTERVAL,
                "noveRedTop", Store.NOVEL_RED_TOP, "videoRedTop", Store.VIDEO_RED_TOP)));

        // The sign-in task first, then every task with the member's done-state.
        Backend.plain("/369GPM/query/quest", (req, store) -> {
            Store.Account account = Json.caller(req);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                list.add(signTask(store, account));
                for (Store.Task task : store.tasks) {
                    boolean done = isDone(store, account, task);
                    Store.Game game = store.game(task.gameId);
                    list.add(obj("id", task.id, "questNum", task.questNum, "questName", task.questName,
                            "tagName", task.daily ? "每日任务" : "新手任务",
                            "comDegree", done ? "1/1" : "0/1", "isComplete", done ? "1" : "0",
                            "isOwn", game != null ? "1" : "0", "increase", done ? "0" : "1",
                            "rewardBean", String.valueOf(task.reward),
                            "packageName", game == null ? "" : game.packageName,
                            "questExt", obj("game_id", game == null ? "" : String.valueOf(game.id),
                                    "icon", game == null ? "" : "http://static.taskapp.example" + game.icon,
                                    "docDesc", task.desc, "duration", game == null ? "" : "10",
                                    "banner", "http://static.taskapp.example/task/" + task.id + ".png",
                                    "num", String.valueOf(task.reward), "activityId", task.id)));
                }
                return Backend.ok(list);
            }
        });

        // Signs in for today (id of the sign-in task) or does a task once (a daily task once a
        // day), adding its beans.
        Backend.plain("/369GPM/submit/quest", (req, store) -> {
            Store.Account account = req.user();
            String id = req.str("id");
            synchronized (store) {
                String today = store.today().toString();
                if (SIGN_TASK_ID.equals(id)) {
                    if (!account.signDays.add(today)) {
                        throw new ApiException("02", "今日已签到");
                    }
                    long reward = Store.signReward(signsThisMonth(account, store.today()));
                    account.beans += reward;
                    return Backend.ok("签到成功", obj("rewardBean", reward));
                }
                for (Store.Task task : store.tasks) {
                    if (task.id.equals(id)) {
                        if (isDone(store, account, task)) {
                            throw new ApiException("02", "任务已完成");
                        }
                        account.tasksDone.put(task.id, today);
                        account.beans += task.reward;
                        return Backend.ok("任务完成", obj("rewardBean", task.reward));
                    }
                }
            }
            throw new ApiException("02", "任务不存在");
        });

        // Finishes a download task (one with a game to play) once, adding its beans; a repeat is
        // refused.
        Backend.plain("/369GPM/submit/questOnly", (req, store) -> {
            Store.Account account = req.user();
            String id = req.str("id");
            synchronized (store) {
                for (Store.Task task : store.tasks) {
                    if (task.id.equals(id) && task.gameId != 0) {
                        if (isDone(store, account, task)) {
                            throw new ApiException("02", "奖励已领取");
                        }
                        account.tasksDone.put(task.id, store.today().toString());
                        account.beans += task.reward;
                        return Backend.ok("任务完成", obj("rewardBean", task.reward));
                    }
                }
            }
            throw new ApiException("02", "任务不存在");
        });

        // Hot tasks: "0" open, "2" done and reward waiting, "1" reward taken.
        Backend.plain("/369GPM/query/oneTask", (req, store) -> {
            Store.Account account = Json.caller(req);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.HotTask task : store.hotTasks) {
                    String state = hotState(account, task);
                    list.add(obj("id", task.id, "questId", String.valueOf(task.id), "questNum", task.questNum,
                            "questName", task.questName, "rewardBean", String.valueOf(task.reward),
                            "isComplete", state, "comDegree", "0".equals(state) ? "0/1" : "1/1",
                            "increase", "0".equals(state) ? 1 : 0));
                }
                return Backend.ok(list);
            }
        });

        // Takes the reward of a hot task that is done.
        Backend.plain("/369GPM/report/oneTask", (req, store) -> {
            Store.Account account = req.user();
            String questNum = req.str("questNum");
            synchronized (store) {
                for (Store.HotTask task : store.hotTasks) {
                    if (task.questNum.equals(questNum)) {
                        String state = hotState(account, task);
                        if ("1".equals(state)) {
                            throw new ApiException("02", "奖励已领取");
                        }
                        if (!"2".equals(state)) {
                            throw new ApiException("02", "任务未完成");
                        }
                        account.hotTasksRewarded.add(task.questNum);
                        account.beans += task.reward;
                        return Backend.ok("领取成功", obj("rewardBean", task.reward));
                    }
                }
            }
            throw new ApiException("02", "任务不存在");
        });

        // Vouchers not yet expired, page n (from 0) of c; voucher/game/list those of one game (a
        // gameId of 0: of every game).
        Backend.Handler vouchers = (req, store) -> {
            int gameId = Json.intOf(req, "gameId", 0);
            synchronized (store) {
                long nowSeconds = store.now() / 1000;
                List<Object> list = new ArrayList<>();
                for (Store.Coupon coupon : store.coupons) {
                    if (coupon.endTime <= nowSeconds || (gameId != 0 && coupon.gameId != gameId)) {
                        continue;
                    }
                    list.add(GiftRoutes.voucher(store, coupon, 0));
                }
                int count = Json.intOf(req, "c", 0);
                return Backend.ok(Json.page(list, Json.intOf(req, "n", 0) * count, count));
            }
        };
        Backend.plain("/369GPM/voucher/query/list", vouchers);
        Backend.plain("/369GPM/voucher/game/list", vouchers);

        // Gift packs of a game (appId 0: of every game), from offset, page of them, with what is left.
        Backend.plain("/369GPM/query/gift", (req, store) -> {
            int appId = Json.intOf(req, "appId", 0);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Gift gift : store.gifts) {
                    if (appId != 0 && gift.gameId != appId) {
                        continue;
                    }
                    Store.Game game = store.game(gift.gameId);
                    list.add(obj("id", gift.id, "title", gift.title,
                            "ico", game == null ? "" : "http://static.taskapp.example" + game.icon,
                            "content", gift.content, "remain", Math.max(0, gift.total - gift.takenBy.size())));
                }
                return Backend.ok(Json.page(list, Json.intOf(req, "offset", 0), Json.intOf(req, "page", 0)));
            }
        });
    }

    /**
     * The sign-in task: comDegree "signs this month/days of the month", increase "0" once signed
     * today, perReward the beans of each sign-in from today's on (index 0 today, one for every
     * day to the month's end and more), staReward the goods of the sign-in counts.
     */
    private static Map<String, Object> signTask(Store store, Store.Account account) {
        LocalDate today = store.today();
        int signs = account == null ? 0 : signsThisMonth(account, today);
        boolean signedToday = account != null && account.signDays.contains(today.toString());
        int first = signedToday ? signs : signs + 1;
        StringBuilder perReward = new StringBuilder();
        for (int i = 0; i <= 31; i++) {
            perReward.append(i == 0 ? "" : ",").append(Store.signReward(first + i));
        }
        StringBuilder stage = new StringBuilder();
        for (String pair : Store.SIGN_GOODS.split(",")) {
            stage.append(stage.length() == 0 ? "" : ",").append(pair.split(":")[0]);
        }
        return obj("id", SIGN_TASK_ID, "questNum", "S0001", "questName", "签到", "tagName", "每日任务",
                "comDegree", signs + "/" + today.lengthOfMonth(), "isComplete", signedToday ? "1" : "0",
                "isOwn", "0", "increase", signedToday ? "0" : "1", "rewardBean", String.valueOf(Store.signReward(first)),
                "questExt", obj("stage", stage.toString(), "perReward", perReward.toString(),
                        "staReward", Store.SIGN_GOODS, "docDesc", "每日签到领钛豆"));
    }

    static int signsThisMonth(Store.Account account, LocalDate today) {
        String month = today.toString().substring(0, 7);
        int count = 0;
        for (String day : account.signDays) {
            if (day.startsWith(month)) {
                count++;
            }
        }
        return count;
    }

    private static boolean isDone(Store store, Store.Account account, Store.Task task) {
        String day = account == null ? null : account.tasksDone.get(task.id);
        return day != null && (!task.daily || day.equals(store.today().toString()));
    }

    private static String hotState(Store.Account account, Store.HotTask task) {
        if (account == null) {
            return "0";
        }
        if (account.hotTasksRewarded.contains(task.questNum)) {
            return "1";
        }
        boolean done;
        switch (task.questNum) {
            case "C10001":
                done = account.mobile != null && !account.mobile.isEmpty();
                break;
            case "C10002":
                done = account.alipayAccount != null && !account.alipayAccount.isEmpty();
                break;
            case "C10003":
                done = !account.myGames.isEmpty();
                break;
            case "C10004":
                done = false;
                for (WalletRoutes.Withdrawal withdrawal : WalletRoutes.withdrawals()) {
                    done |= withdrawal.memId == account.memId;
                }
                break;
            case "C10005":
                done = ShopOrderRoutes.hasAddress(account);
                break;
            default:
                done = false;
        }
        return done ? "2" : "0";
    }
}
