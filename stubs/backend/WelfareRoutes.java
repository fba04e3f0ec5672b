// Stand-in for the app's servers (not a library): the welfare (charity) routes: the charity list,
// banner and types, a charity's detail, following, donating ("joining") and commenting, the
// donation board, and the share texts.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Json.obj;

/**
 * Welfare routes, all plain JSON calls (HttpParam). The app sends them under two path prefixes
 * (/charity/... and /369Charity/...) on several hosts; both answer alike. Replies follow
 * WelfareModel {data: [...]}, WelfareInfo {data}, WelfareBannerBean {data: [...]}, WelfareSort
 * {data: [...]}, BaseModel and, for the share call, WelfareShared {code: 200, msg, data}.
 * <p>
 * Rules: a member joins a charity by donating beans to it, once, while it is raising (status 0),
 * and no more than their balance; the beans leave the balance. The board ranks members by the
 * beans they donated (most first, then who donated first) and ends with the caller's own entry
 * (rank 0 while they have donated nothing). List modes: 0 the charities raising (typeId 0 for
 * every type), 1 the ones past raising, 2 the ones the member (memId) joined or follows, 3 the
 * same for another member (otherMemId). Pages: n from 0, c a page.
 */
public final class WelfareRoutes {

    /** Charity status: raising, publicity, executing, finished, rejected. */
    public static final int RAISING = 0;
    public static final int EXECUTING = 2;
    public static final int FINISHED = 3;

    /** One charity project. */
    public static final class Charity {
        public final int id;
        public final int typeId;
        public final String name;
        public final String descr;
        public final String intro;
        public final String content;
        public int status;
        public final long raiseBean;
        public long curBean;
        public final long startTime;
        /** Donation items: id to amount in beans. */
        public final Map<Integer, Long> items = new LinkedHashMap<>();
        /** Member id to the beans they donated, in the order they donated. */
        public final Map<Long, Long> donors = new LinkedHashMap<>();
        public final Set<Long> followers = new LinkedHashSet<>();
        /** Comments, newest first: {memId, note, time}. */
        public final List<Object[]> comments = new ArrayList<>();

        Charity(int id, int typeId, String name, String descr, String intro, String content, int status,
                long raiseBean, long startTime) {
            this.id = id;
            this.typeId = typeId;
            this.name = name;
            this.descr = descr;
            this.intro = intro;
            this.content = content;
            this.status = status;
            this.raiseBean = raiseBean;
            this.startTime = startTime;
        }
    }

    private static final List<Charity> CHARITIES = new ArrayList<>();
    private static final String[][] TYPES = {{"1", "助学"}, {"2", "扶贫"}, {"3", "健康"}, {"4", "全部"}};
    private static final String IMG = "http://static.gameportal.example/charity/";

    private WelfareRoutes() {
    }

    /** The charity with this id, or null; read and change it under the store's lock. */
    public static Charity charity(int id) {
        synchronized (Backend.store()) {
            for (Charity charity : CHARITIES) {
                if (charity.id == id) {
                    return charity;
                }
            }
            return null;
        }
    }

    private static void seed() {
        CHARITIES.clear();
        Charity lunch = new Charity(1, 1, "山区儿童午餐", "为山区小学生送一份热午餐", "每捐出一份钛豆，就为孩子添一份热饭",
                "项目为山区小学提供营养午餐，善款全部用于食材采购。", RAISING, 1000000, 1717200000L);
        lunch.items.put(11, 1000L);
        lunch.items.put(12, 5000L);
        CHARITIES.add(lunch);
        Charity books = new Charity(2, 1, "乡村图书角", "给乡村学校建一个图书角", "一本书，打开一扇窗",
                "项目为乡村学校采购图书并建设阅读角。", RAISING, 500000, 1719792000L);
        books.items.put(21, 2000L);
        CHARITIES.add(books);
        CHARITIES.add(new Charity(3, 3, "老人义诊", "为留守老人送医送药", "健康相伴", "项目组织医生下乡义诊。",
                EXECUTING, 300000, 1704067200L));
        CHARITIES.add(new Charity(4, 2, "冬衣计划", "为困难家庭送去冬衣", "温暖过冬", "项目已完成冬衣发放。",
                FINISHED, 200000, 1698796800L));
    }

    static void register() {
        seed();
        Backend.store().onReset(WelfareRoutes::seed);
        for (String prefix : new String[]{"/charity/", "/369Charity/"}) {
            Backend.plain(prefix + "res/query/banner", (req, store) -> banner(store));
            Backend.plain(prefix + "res/query/charityType", (req, store) -> types());
            Backend.plain(prefix + "charity/query/list", WelfareRoutes::list);
            Backend.plain(prefix + "charity/query/detail", WelfareRoutes::detail);
            Backend.plain(prefix + "charity/mem/action", WelfareRoutes::action);
            Backend.plain(prefix + "charity/donate/board", WelfareRoutes::board);
        }
        Backend.plain("/api/down/share", WelfareRoutes::share);
    }

    private static Object banner(Store store) {
        List<Object> data = new ArrayList<>();
        synchronized (store) {
            for (Charity charity : CHARITIES) {
                if (charity.status == RAISING) {
                    data.add(obj("id", charity.id, "name", charity.name, "img", IMG + charity.id + ".png",
                            "content", charity.content));
                }
            }
        }
        return Backend.ok(data);
    }

    private static Object types() {
        List<Object> data = new ArrayList<>();
        for (String[] type : TYPES) {
            data.add(obj("id", Integer.parseInt(type[0]), "name", type[1], "icon", IMG + "type" + type[0] + ".png"));
        }
        return Backend.ok(data);
    }

    private static Object list(Request req, Store store) throws ApiException {
        Store.Account caller = req.user();
        int mode = Json.intOf(req, "mode", 0);
        int typeId = Json.intOf(req, "typeId", 0);
        int page = Json.intOf(req, "n", 0);
        int size = Json.intOf(req, "c", 20);
        if (page < 0 || size <= 0) {
            throw new ApiException("02", "分页参数有误");
        }
        Store.Account member = caller;
        if (mode == 3) {
            member = store.byMemId(req.str("otherMemId"));
            if (member == null) {
                throw new ApiException("02", "用户不存在");
            }
        }
        List<Object> data = new ArrayList<>();
        synchronized (store) {
            List<Charity> found = new ArrayList<>();
            for (Charity charity : CHARITIES) {
                boolean in;
                switch (mode) {
                    case 0:
                        in = charity.status == RAISING && (typeId == 0 || charity.typeId == typeId);
                        break;
                    case 1:
                        in = charity.status != RAISING;
                        break;
                    case 2:
                    case 3:
                        in = charity.donors.containsKey(member.memId) || charity.followers.contains(member.memId);
                        break;
                    default:
                        throw new ApiException("02", "查询类型有误");
                }
                if (in) {
                    found.add(charity);
                }
            }
            for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
                Charity charity = found.get(i);
                data.add(obj("id", charity.id, "name", charity.name, "img", IMG + charity.id + ".png",
                        "descr", charity.descr, "address", "", "status", charity.status,
                        "isAttention", charity.followers.contains(caller.memId) ? 1 : 0,
                        "raiseBean", charity.raiseBean, "curBean", charity.curBean,
                        "partnerNum", charity.donors.size(), "startTIme", charity.startTime,
                        "createTime", charity.startTime * 1000, "publisher", publisher()));
            }
        }
        return Backend.ok(data);
    }

    private static Map<String, Object> publisher() {
        return obj("name", "公益平台", "title", "官方认证", "icon", IMG + "publisher.png");
    }

    private static Charity find(Request req, String key) throws ApiException {
        Charity charity = charity(Json.intOf(req, key, -1));
        if (charity == null) {
            throw new ApiException("02", "公益项目不存在");
        }
        return charity;
    }

    private static Object detail(Request req, Store store) throws ApiException {
        Store.Account caller = req.user();
        Charity charity = find(req, "charityId");
        synchronized (store) {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<Integer, Long> item : charity.items.entrySet()) {
                items.add(obj("id", item.getKey(), "charityId", charity.id, "amount", String.valueOf(item.getValue()),
                        "descr", item.getValue() + "钛豆"));
            }
            List<Object> comments = new ArrayList<>();
            for (Object[] comment : charity.comments) {
                Store.Account author = store.byMemId((Long) comment[0]);
                comments.add(obj("memId", comment[0], "userName", author == null ? "" : author.nickname,
                        "icon", author == null || author.portrait == null ? "" : author.portrait,
                        "note", comment[1], "createTime", comment[2]));
            }
            return Backend.ok(obj("id", charity.id, "name", charity.name,
                    "img", Collections.singletonList(IMG + charity.id + ".png"), "content", charity.content,
                    "intro", charity.intro, "descr", charity.descr,
                    "isAttention", charity.followers.contains(caller.memId) ? 1 : 0,
                    "raiseBean", charity.raiseBean, "curBean", charity.curBean, "partnerNum", charity.donors.size(),
                    "startTIme", charity.startTime, "publisher", publisher(), "used", Arrays.asList("食材", "运输"),
                    "nodes", new ArrayList<>(), "companies", new ArrayList<>(), "comments", comments,
                    "donateItems", items));
        }
    }

    /** mode 0 follows, 1 donates (joins), 2 comments. */
    private static Object action(Request req, Store store) throws ApiException {
        Store.Account account = req.user();
        if (!String.valueOf(account.memId).equals(req.str("memId"))) {
            throw new ApiException("02", "无权操作该用户");
        }
        Charity charity = find(req, "charityId");
        int mode = Json.intOf(req, "mode", -1);
        synchronized (store) {
            switch (mode) {
                case 0:
                    charity.followers.add(account.memId);
                    return Backend.ok("关注成功", null);
                case 1:
                    return donate(req, store, account, charity);
                case 2:
                    String note = req.str("note") == null ? "" : req.str("note").trim();
                    if (note.isEmpty()) {
                        throw new ApiException("02", "评论不能为空");
                    }
                    charity.comments.add(0, new Object[]{account.memId, note, store.now() / 1000});
                    return Backend.ok("评论成功", null);
                default:
                    throw new ApiException("02", "操作类型有误");
            }
        }
    }

    private static Object donate(Request req, Store store, Store.Account account, Charity charity) throws ApiException {
        if (charity.status != RAISING) {
            throw new ApiException("02", "该公益已结束筹集");
        }
        if (charity.donors.containsKey(account.memId)) {
            throw new ApiException("02", "您已参与过该公益");
        }
        long amount;
        int itemId = Json.intOf(req, "donateItemId", 0);
        if (itemId != 0) {
            Long itemAmount = charity.items.get(itemId);
            if (itemAmount == null) {
                throw new ApiException("02", "捐赠项目不存在");
            }
            amount = itemAmount;
        } else {
            try {
                amount = Long.parseLong(req.str("donate") == null ? "" : req.str("donate").trim());
            } catch (NumberFormatException e) {
                throw new ApiException("02", "请输入正确的钛豆数量");
            }
        }
        if (amount <= 0) {
            throw new ApiException("02", "请输入正确的钛豆数量");
        }
        if (amount > account.beans) {
            throw new ApiException("02", "钛豆不足");
        }
        account.beans -= amount;
        charity.curBean += amount;
        charity.donors.put(account.memId, amount);
        return Backend.ok("捐赠成功", null);
    }

    /** Members by beans donated in all charities, most first; ties by who donated first. */
    private static List<long[]> ranking() {
        Map<Long, Long> totals = new LinkedHashMap<>();
        for (Charity charity : CHARITIES) {
            for (Map.Entry<Long, Long> donor : charity.donors.entrySet()) {
                totals.merge(donor.getKey(), donor.getValue(), Long::sum);
            }
        }
        List<long[]> out = new ArrayList<>();
        for (Map.Entry<Long, Long> total : totals.entrySet()) {
            out.add(new long[]{total.getKey(), total.getValue()});
        }
        out.sort((a, b) -> Long.compare(b[1], a[1]));
        return out;
    }

    private static Object board(Request req, Store store) throws ApiException {
        Store.Account caller = req.user();
        Store.Account member = store.byMemId(req.str("memId"));
        if (member == null) {
            member = caller;
        }
        List<Object> data = new ArrayList<>();
        synchronized (store) {
            List<long[]> ranking = ranking();
            long ownBeans = 0;
            int ownRank = 0;
            for (int i = 0; i < ranking.size(); i++) {
                long[] row = ranking.get(i);
                data.add(sortRow(store, row[0], row[1], i + 1));
                if (row[0] == member.memId) {
                    ownBeans = row[1];
                    ownRank = i + 1;
                }
            }
            data.add(sortRow(store, member.memId, ownBeans, ownRank));
        }
        return Backend.ok(data);
    }

    private static Map<String, Object> sortRow(Store store, long memId, long beans, int rank) {
        Store.Account account = store.byMemId(memId);
        return obj("memId", memId, "icon", account == null || account.portrait == null ? "" : account.portrait,
                "userName", account == null ? "" : account.nickname, "bean", beans, "rank", rank);
    }

    /** type 2: a charity's share text; type 1: the member's result (rank, participants). */
    private static Object share(Request req, Store store) throws ApiException {
        Store.Account account = req.user();
        Charity charity = find(req, "char_id");
        int type = Json.intOf(req, "type", 0);
        String url = "https://game.example/369Charity/share/" + charity.id;
        synchronized (store) {
            Map<String, Object> data = obj("title", charity.name, "url", url, "sharetext", charity.descr);
            if (type == 1) {
                int rank = 0;
                List<long[]> ranking = ranking();
                for (int i = 0; i < ranking.size(); i++) {
                    if (ranking.get(i)[0] == account.memId) {
                        rank = i + 1;
                    }
                }
                Long donated = charity.donors.get(account.memId);
                data.put("username", account.nickname);
                data.put("rank", rank);
                data.put("totalCnt", charity.donors.size());
                data.put("content", donated == null ? "您还未参与" + charity.name
                        : "您为" + charity.name + "捐出" + donated + "钛豆");
            } else if (type != 2) {
                throw new ApiException("02", "分享类型有误");
            }
            return obj("code", 200, "msg", "成功", "data", data);
        }
    }
}
