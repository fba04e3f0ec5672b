// Stand-in for the app's servers (not a library): the reading reward's routes (how many reading red
// packets the member has taken today, and taking one after its reward video; the reading and video
// tasks' reports of entering and leaving their screens).
package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static backend.Json.obj;

/**
 * Reading routes. Replies follow ReadMsg ({data:{msg:count}}) and RenzhengModel; the shop page link
 * follows LinkModel ({result, date:{link}}).
 */
final class ContentRoutes {
    /** The special-offer shop's page, which the shop screens load. */
    static final String SHOP_PAGE = "https://shop.example/tehui/index.html";

    /** Reading red packets taken, by member id, for the day in packetDay. */
    private static final Map<Long, Integer> packetsToday = new HashMap<>();
    private static String packetDay;
    /** Ids of the members on the reading or video screen (entered and not yet left). */
    private static final Set<Long> entered = new HashSet<>();

    private ContentRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (packetsToday) {
                packetsToday.clear();
                packetDay = null;
                entered.clear();
            }
        });

        // The shop page's link (asked for without a login token).
        Backend.plain("/369GPM/query/link", (req, store) ->
                obj("result", "01", "message", "成功", "date", obj("link", SHOP_PAGE)));

        // The member entered the reading or video screen (type "0"), and left it (only after entering).
        Backend.plain(Backend.apiPath() + "burying/init", (req, store) -> {
            Store.Account account = req.user();
            synchronized (packetsToday) {
                entered.add(account.memId);
            }
            return Backend.ok(null);
        });
        Backend.plain(Backend.apiPath() + "burying/out", (req, store) -> {
            Store.Account account = req.user();
            synchronized (packetsToday) {
                if (!entered.remove(account.memId)) {
                    throw new ApiException("02", "未进入页面");
                }
            }
            return Backend.ok(null);
        });

        // The count of reading red packets the member has taken today.
        Backend.plain("/369GPM/submit/viewBookRecord", (req, store) -> {
            Store.Account account = req.user();
            return Backend.ok(obj("msg", packets(store, account)));
        });

        // Takes one reading red packet: its beans go to the member, up to NOVEL_RED_TOP a day.
        Backend.plain("/369GPM/submit/addBookRecord", (req, store) -> {
            Store.Account account = req.user();
            int beans = Json.intOf(req, "taidouNums", 0);
            if (beans <= 0) {
                throw new ApiException("02", "钛豆数量有误");
            }
            synchronized (packetsToday) {
                int taken = packets(store, account);
                if (taken >= Store.NOVEL_RED_TOP) {
                    throw new ApiException("02", "今日阅读红包已领完");
                }
                packetsToday.put(account.memId, taken + 1);
            }
            synchronized (store) {
                account.beans += beans;
            }
            return Backend.ok("领取成功", obj("titanBean", beans));
        });
    }

    private static int packets(Store store, Store.Account account) {
        String today = store.today().toString();
        synchronized (packetsToday) {
            if (!today.equals(packetDay)) {
                packetsToday.clear();
                packetDay = today;
            }
            Integer taken = packetsToday.get(account.memId);
            return taken == null ? 0 : taken;
        }
    }
}
