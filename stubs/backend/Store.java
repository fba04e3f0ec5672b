// Stand-in for the app's servers (not a library): the in-memory state that requests read and
// change (accounts, login tokens, balances, SMS codes; the catalogue of games, banners, tasks, shop
// goods and messages that the main screen's tabs show). Tests read and prepare it directly.
package backend;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Server state. Every method is synchronized; request threads and the test thread share one Store.
 * Each account has at most one valid login token: a new login replaces the old one, so a request
 * with the old token is told its session ended (code 1002).
 */
public final class Store {

    /**
     * Beans (the app's points, "钛豆") worth one yuan; sent as gold_convert_rate.
     */
    public static final int GOLD_CONVERT_RATE = 10000;

    /**
     * Member ids are handed out from here upwards.
     */
    static final long FIRST_MEM_ID = 10001;

    /**
     * One member. Fields are read and changed under the Store's lock (synchronized (store)).
     */
    public static final class Account {
        public final long memId;
        public String username;
        public String password;
        public String mobile;
        public String nickname;
        public String email;
        public String portrait;
        /** Points balance ("钛豆", myintegral). */
        public long beans;
        /** Platform-coin balance ("钛币", ptbcnt). */
        public double ptb;
        /** 1 once the real-name check passed. */
        public int isIdentity;
        public String realName;
        public String identityNumber;
        public String dateOfBirth;
        /** True once the member wrote the account off; it can no longer log in. */
        public boolean writtenOff;
        /** Apps added to "我的游戏", deleted ones kept with isDel 1. */
        public final List<MyGame> myGames = new ArrayList<>();
        /** Days (yyyy-MM-dd) the member signed in on. */
        public final Set<String> signDays = new TreeSet<>();
        /** Tasks done: task id to the day (yyyy-MM-dd) it was last done. */
        public final Map<String, String> tasksDone = new HashMap<>();
        /** Hot tasks (questNum, e.g. "C10001") whose reward was taken. */
        public final Set<String> hotTasksRewarded = new HashSet<>();
        /** Bound withdrawal account, null when none. */
        public String alipayAccount;
        /** VIP until this time (ms since the epoch); 0 when never VIP. */
        public long vipUntil;
        /** True once the new-member red packet was opened. */
        public boolean redPacketTaken;
        /** Day (yyyy-MM-dd) the daily red packet was last taken, or null. */
        public String dailyPacketDay;
        /** Beans earned by recycling play time, of the platform's games and of other apps. */
        public long speedBeansUs;
        public long speedBeansOther;
        /** Day (yyyy-MM-dd) the two counts above are of; they start from 0 on another day. */
        public String speedDay;
        /** Ids of the messages the member has read. */
        public final Set<Long> readMessages = new HashSet<>();
        /** Ids of the messages the member has deleted. */
        public final Set<Long> deletedMessages = new HashSet<>();

        Account(long memId) {
            this.memId = memId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private long nextMemId = FIRST_MEM_ID;

    private final List<Runnable> resetHooks = new ArrayList<>();

    public Store() {
        seedCatalogue();
    }

    /** Routes that keep state of their own clear it here when the store is reset. */
    public synchronized void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    /**
     * Forgets every account, token and code, and puts the catalogue back as seeded.
     */
    public synchronized void reset() {
        for (Runnable hook : resetHooks) {
            hook.run();
        }
        accounts.clear();
        tokens.clear();
        smsCodes.clear();
        nextMemId = FIRST_MEM_ID;
        seedCatalogue();
    }

    /**
     * A new account; null when the user name or the mobile number is taken. The nickname starts
     * as the user name.
     */
    public synchronized Account register(String username, String password, String mobile) {
        if (findByLogin(username) != null || (mobile != null && findByLogin(mobile) != null)) {
            return null;
        }
        Account account = new Account(nextMemId++);
        account.username = username;
        account.password = password;
        account.mobile = mobile;
        account.nickname = username;
        accounts.put(account.memId, account);
        return account;
    }

    /**
     * The account whose user name or mobile number is name, or null.
     */
    public synchronized Account findByLogin(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (name.equals(account.username) || name.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byMemId(long memId) {
        return accounts.get(memId);
    }

    /**
     * The account with this member id given as text, or null (also for text that is no number).
     */
    public synchronized Account byMemId(String memId) {
        try {
            return memId == null ? null : accounts.get(Long.parseLong(memId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /**
     * Starts a session: a fresh token that replaces any earlier token of the account.
     */
    public synchronized String login(Account account) {
        tokens.values().removeIf(id -> id == account.memId);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.memId);
        return token;
    }

    /**
     * The account's valid token, or null when it has no session.
     */
    public synchronized String tokenOf(Account account) {
        for (Map.Entry<String, Long> entry : tokens.entrySet()) {
            if (entry.getValue() == account.memId) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The account of a valid token, or null.
     */
    public synchronized Account byToken(String token) {
        Long memId = token == null ? null : tokens.get(token);
        return memId == null ? null : accounts.get(memId);
    }

    /**
     * Ends the session of this token; false when it was not valid.
     */
    public synchronized boolean logout(String token) {
        return token != null && tokens.remove(token) != null;
    }

    /**
     * Makes and keeps a new 6-digit code for the number (replacing an earlier one) and returns it;
     * the stand-in sends no SMS, tests read the code with smsCode().
     */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /**
     * The last code made for the number and not yet used, or null.
     */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * True when code is the number's pending code; a matching code is used up.
     */
    public synchronized boolean useSmsCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    // ---- The catalogue the main screen's tabs show (HomeRoutes, MyGameRoutes, TaskRoutes,
    // ShopRoutes, MineRoutes). Lists are read and changed under the Store's lock. ----

    /** Sign-in rewards in beans: the n-th sign-in of a month earns SIGN_REWARDS[(n - 1) % 7]. */
    public static final long[] SIGN_REWARDS = {100, 200, 300, 400, 500, 600, 1000};
    /** Goods given for a month's sign-in count, "days:goodsId,...". */
    public static final String SIGN_GOODS = "7:1,15:2,28:3";
    /** Beans per second of play recycled: other apps, the platform's own games, for VIPs. */
    public static final float RATE_NORMAL = 1f;
    public static final float RATE_PLATFORM = 2f;
    public static final float RATE_VIP = 3f;
    /** Rewards of recycling play time (beans): the common one and the one for long play. */
    public static final int SPEED_COMMON_REWARD = 10000;
    public static final int SPEED_EXTRA_REWARD = 20000;
    /** Red packets in yuan: the new-member one and the daily one. */
    public static final String NEW_RED_PACKET = "0.30";
    public static final String DAILY_RED_PACKET = "0.10";
    /** Reading and video task settings in seconds. */
    public static final int NOVEL_DURATION = 120;
    public static final int VIDEO_DURATION = 120;
    public static final int NOVEL_INTERVAL = 30;
    public static final int VIDEO_INTERVAL = 30;
    public static final int NOVEL_RED_TOP = 10;
    public static final int VIDEO_RED_TOP = 10;
    public static final String[] HELP_QQ = {"800012345", "800054321"};
    public static final String HELP_TEL = "400-000-3699";

    public static final class Game {
        public final int id;
        public final String name;
        public final int categoryId;
        /** Comma-separated tags, shown as the game's type line. */
        public final String tags;
        public final String oneWord;
        public final String size;
        /** Release day, yyyy-MM-dd. */
        public final String released;
        public final String discount;
        public final String icon;
        public final String packageName;
        public final String downUrl;
        public int downloads;

        Game(int id, String name, int categoryId, String tags, String oneWord, String size, String released,
             int downloads, String discount) {
            this.id = id;
            this.name = name;
            this.categoryId = categoryId;
            this.tags = tags;
            this.oneWord = oneWord;
            this.size = size;
            this.released = released;
            this.downloads = downloads;
            this.discount = discount;
            this.icon = "/icon/" + id + ".png";
            this.packageName = "com.example.game" + id;
            this.downUrl = "https://static.gamecdn.example/apk/" + id + ".apk";
        }
    }

    /** A game type; also the topic that lists its games. */
    public static final class Category {
        public final int id;
        public final String title;
        public final String icon;

        Category(int id, String title) {
            this.id = id;
            this.title = title;
            this.icon = "/type/" + id + ".png";
        }
    }

    /** A home banner: slideName "app_home" opens top-up, others open the game targetId. */
    public static final class Banner {
        public final String slideName;
        public final String pic;
        public final int targetId;

        Banner(String slideName, String pic, int targetId) {
            this.slideName = slideName;
            this.pic = pic;
            this.targetId = targetId;
        }
    }

    /** A home navigation entry: func (e.g. "FN006") or speciallist (a category id) says what it opens. */
    public static final class Nav {
        public final String name;
        public final String img;
        public final String func;
        public final String speciallist;

        Nav(String name, String img, String func, String speciallist) {
            this.name = name;
            this.img = img;
            this.func = func;
            this.speciallist = speciallist;
        }
    }

    /** A message to one member, or to all when memId is 0. */
    public static final class Message {
        public final long id;
        public final long memId;
        public final String title;
        public final String content;

        public Message(long id, long memId, String title, String content) {
            this.id = id;
            this.memId = memId;
            this.title = title;
            this.content = content;
        }
    }

    /** A task of the task centre; daily tasks can be done once a day, others once. */
    public static final class Task {
        public final String id;
        public final String questNum;
        public final String questName;
        public final long reward;
        public final boolean daily;
        /** The game to play for a download or game task (questNum S0009, S0023), else 0. */
        public final int gameId;
        public final String desc;

        Task(String id, String questNum, String questName, long reward, boolean daily, int gameId, String desc) {
            this.id = id;
            this.questNum = questNum;
            this.questName = questName;
            this.reward = reward;
            this.daily = daily;
            this.gameId = gameId;
            this.desc = desc;
        }
    }

    /**
     * A one-off hot task ("C10001" register a phone, "C10002" bind a withdrawal account, "C10003"
     * add an app, "C10004" withdraw once, "C10005" give a delivery address).
     */
    public static final class HotTask {
        public final int id;
        public final String questNum;
        public final String questName;
        public final long reward;

        HotTask(int id, String questNum, String questName, long reward) {
            this.id = id;
            this.questNum = questNum;
            this.questName = questName;
            this.reward = reward;
        }
    }

    /** A voucher of a game; times in seconds. */
    public static final class Coupon {
        public final int id;
        public final String name;
        public final String descr;
        public final String content;
        public final String partMethod;
        public final long startTime;
        public final long endTime;
        public final int gameId;

        Coupon(int id, String name, String descr, String content, String partMethod, long startTime, long endTime,
               int gameId) {
            this.id = id;
            this.name = name;
            this.descr = descr;
            this.content = content;
            this.partMethod = partMethod;
            this.startTime = startTime;
            this.endTime = endTime;
            this.gameId = gameId;
        }
    }

    /** A gift pack of a game, with the members who took one. */
    public static final class Gift {
        public final int id;
        public final int gameId;
        public final String title;
        public final String content;
        public final int total;
        public final Set<Long> takenBy = new HashSet<>();

        Gift(int id, int gameId, String title, String content, int total) {
            this.id = id;
            this.gameId = gameId;
            this.title = title;
            this.content = content;
            this.total = total;
        }
    }

    /** An ad slot entry; resNum names the slot (e.g. "A004" task banner, "B001" shop banner). */
    public static final class Ad {
        public final int id;
        public final String appNum;
        public final String resNum;
        public final String resName;
        public final String resUrl;
        /** JSON text, e.g. {"towardsUrl":"twUrl=0"}. */
        public final String resExtra;

        Ad(int id, String appNum, String resNum, String resName, String resUrl, String resExtra) {
            this.id = id;
            this.appNum = appNum;
            this.resNum = resNum;
            this.resName = resName;
            this.resUrl = resUrl;
            this.resExtra = resExtra;
        }
    }

    /**
     * A placement of the app's own ad configuration: the ad position it serves (the app's
     * ADResEvent number, e.g. 17 the video red packet), the ad network (AdResName code, e.g. 2 GDT),
     * the format (ADResType code, e.g. 5 feed) and the network's slot id.
     */
    public static final class AdPlacement {
        public final int position;
        public final int advertiser;
        public final int advertisType;
        public final String advertisId;

        AdPlacement(int position, int advertiser, int advertisType, String advertisId) {
            this.position = position;
            this.advertiser = advertiser;
            this.advertisType = advertisType;
            this.advertisId = advertisId;
        }
    }

    /**
     * A reward placement of the task screens (placeCode, e.g. "video01" the first video slot), the
     * ad network that plays it by its name ("穿山甲", "优亮汇") and the beans it pays, lowest and highest.
     */
    public static final class AdPlace {
        public final int id;
        public final String placeCode;
        public final String advertisPlace;
        public final String advertisType;
        public final int floor;
        public final int ceiling;

        AdPlace(int id, String placeCode, String advertisPlace, String advertisType, int floor, int ceiling) {
            this.id = id;
            this.placeCode = placeCode;
            this.advertisPlace = advertisPlace;
            this.advertisType = advertisType;
            this.floor = floor;
            this.ceiling = ceiling;
        }
    }

    public static final class ShopCategory {
        public final String cateNum;
        public final String cateName;
        public final int sort;
        /** "1" when the category's goods depend on the buyer's location. */
        public final String status;

        public ShopCategory(String cateNum, String cateName, int sort, String status) {
            this.cateNum = cateNum;
            this.cateName = cateName;
            this.sort = sort;
            this.status = status;
        }
    }

    /** Shop goods priced in beans; isReal "1" virtual, "2" shipped. */
    public static final class Goods {
        public final int goodsId;
        public final String cateNum;
        public final String name;
        public final String content;
        public final String source;
        public final String isReal;
        public final long price;
        public final int marketPrice;
        public final int storeCount;
        public int sold;

        Goods(int goodsId, String cateNum, String name, String content, String source, String isReal, long price,
              int marketPrice, int storeCount) {
            this.goodsId = goodsId;
            this.cateNum = cateNum;
            this.name = name;
            this.content = content;
            this.source = source;
            this.isReal = isReal;
            this.price = price;
            this.marketPrice = marketPrice;
            this.storeCount = storeCount;
        }
    }

    /** An exchange rate: "E01" beans to coins (rate = coins per bean), "E02" coins to beans (beans per coin). */
    public static final class ExchangeRate {
        public final int id;
        public final String num;
        public final String name;
        public final double rate;
        public final String desor;

        ExchangeRate(int id, String num, String name, double rate, String desor) {
            this.id = id;
            this.num = num;
            this.name = name;
            this.rate = rate;
            this.desor = desor;
        }
    }

    /** An app in a member's "我的游戏"; gameId 0 when it is no catalogue game. */
    public static final class MyGame {
        public final long id;
        public final int gameId;
        public final String gameName;
        public final String packageName;
        public final String myPackageName;
        public String updateTime;
        public int isDel;

        public MyGame(long id, int gameId, String gameName, String packageName, String myPackageName) {
            this.id = id;
            this.gameId = gameId;
            this.gameName = gameName;
            this.packageName = packageName;
            this.myPackageName = myPackageName;
        }
    }

    /** The clock of every date the routes compute; tests may set a fixed one. */
    public Clock clock = Clock.systemDefaultZone();
    /** Bean-to-coin exchange open ("兑换钛币" in the mine tab). */
    public boolean exchangeOpen = true;
    /** Withdrawal activity on (the withdraw buttons show). */
    public boolean withdrawActivity = true;

    public final List<Game> games = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<Nav> navs = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    public final List<HotTask> hotTasks = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Ad> ads = new ArrayList<>();
    /** Version of the ad configuration; the app fetches the placements again when it rises. */
    public int adConfigVersion;
    public final List<AdPlacement> adPlacements = new ArrayList<>();
    public final List<AdPlace> adPlaces = new ArrayList<>();
    public final List<ShopCategory> shopCategories = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final List<ExchangeRate> exchangeRates = new ArrayList<>();
    private long nextMyGameId = 1;

    public synchronized LocalDate today() {
        return LocalDate.now(clock);
    }

    public synchronized long now() {
        return clock.millis();
    }

    public synchronized Game game(int id) {
        for (Game game : games) {
            if (game.id == id) {
                return game;
            }
        }
        return null;
    }

    public synchronized Goods goods(int goodsId) {
        for (Goods item : goods) {
            if (item.goodsId == goodsId) {
                return item;
            }
        }
        return null;
    }

    public synchronized long nextMyGameId() {
        return nextMyGameId++;
    }

    /** Beans of the n-th sign-in of a month (n from 1). */
    public static long signReward(int n) {
        return SIGN_REWARDS[(Math.max(n, 1) - 1) % SIGN_REWARDS.length];
    }

    private synchronized void seedCatalogue() {
        categories.clear();
        categories.add(new Category(1, "角色扮演"));
        categories.add(new Category(2, "动作冒险"));
        categories.add(new Category(3, "休闲益智"));
        categories.add(new Category(4, "策略经营"));
        categories.add(new Category(5, "赛车竞速"));

        games.clear();
        games.add(new Game(1001, "星海远征", 1, "角色,科幻", "驾驶星舰探索未知星域", "512.3M", "2024-05-20", 52000, ""));
        games.add(new Game(1002, "剑影江湖", 2, "动作,武侠", "一剑一马闯江湖", "806.1M", "2024-04-02", 47000, "0.5"));
        games.add(new Game(1003, "方块农场", 3, "休闲,模拟", "种田养鸡的悠闲时光", "98.4M", "2024-06-11", 31000, ""));
        games.add(new Game(1004, "三国群英策", 4, "策略,三国", "运筹帷幄统一天下", "634.0M", "2023-11-18", 68000, "0.3"));
        games.add(new Game(1005, "极速飞车", 5, "竞速,3D", "漂移过弯极限冲刺", "420.7M", "2024-02-09", 25000, ""));
        games.add(new Game(1006, "萌宠消消乐", 3, "消除,休闲", "三消闯关轻松一刻", "76.2M", "2024-06-28", 39000, ""));
        games.add(new Game(1007, "魔域传说", 1, "角色,魔幻", "唤醒远古魔龙之力", "1.2G", "2023-09-30", 81000, "0.1"));
        games.add(new Game(1008, "天空之城", 4, "经营,建造", "在云端建起自己的城市", "355.9M", "2024-03-15", 22000, ""));

        banners.clear();
        banners.add(new Banner("app_home", "http://static.gameportal.example/banner/charge.png", 0));
        banners.add(new Banner("GAME", "http://static.gameportal.example/banner/1007.png", 1007));
        banners.add(new Banner("GAME", "http://static.gameportal.example/banner/1001.png", 1001));
        banners.add(new Banner("SHOP", "http://static.gameportal.example/banner/shop.png", 0));

        navs.clear();
        navs.add(new Nav("热榜", "http://static.gameportal.example/nav/hot.png", "FN002", ""));
        navs.add(new Nav("开服", "http://static.gameportal.example/nav/server.png", "FN003", ""));
        navs.add(new Nav("赚钛豆", "http://static.gameportal.example/nav/beans.png", "FN006", ""));
        navs.add(new Nav("福利包", "http://static.gameportal.example/nav/gift.png", "FN007", ""));
        navs.add(new Nav("商城", "http://static.gameportal.example/nav/shop.png", "FN010", ""));
        navs.add(new Nav("角色专区", "http://static.gameportal.example/nav/rpg.png", "", "1"));
        navs.add(new Nav("重估返利", "http://static.gameportal.example/nav/rebate.png", "FN008", ""));
        navs.add(new Nav("游戏币", "http://static.gameportal.example/nav/coin.png", "FN009", ""));
        navs.add(new Nav("补贴", "http://static.gameportal.example/nav/allowance.png", "FN011", ""));
        navs.add(new Nav("任务墙", "http://static.gameportal.example/nav/wall.png", "FN012", ""));

        messages.clear();
        messages.add(new Message(1, 0, "欢迎加入", "新人红包已发放，快去看看吧"));
        messages.add(new Message(2, 0, "签到活动", "连续签到可领取包邮券"));

        tasks.clear();
        tasks.add(new Task("102", "S0018", "分享好友", 1000, true, 0, "分享给好友"));
        tasks.add(new Task("103", "S0007", "邀请好友", 5000, false, 0, "邀请好友注册"));
        tasks.add(new Task("104", "S0024", "填写邀请码", 2000, false, 0, "填写好友的邀请码"));
        tasks.add(new Task("105", "S0025", "首次充值", 1000010, false, 0, "首次充值任意金额"));
        tasks.add(new Task("106", "S0009", "试玩方块农场", 3000, false, 1003, "下载并试玩10分钟"));
        tasks.add(new Task("107", "S0009", "试玩极速飞车", 3000, false, 1005, "下载并试玩10分钟"));
        tasks.add(new Task("108", "S0020", "幸运刮奖", 800, true, 0, "每日刮一次，钛豆刮到就送"));
        tasks.add(new Task("109", "S0023", "首次登录星海远征", 5000, false, 1001, "安装并首次登录游戏"));
        tasks.add(new Task("110", "S0023", "首次登录魔域传说", 5000, false, 1007, "安装并首次登录游戏"));
        tasks.add(new Task("111", "S0027", "限定抽奖", 0, false, 0, "用钛豆参与抽奖赢大奖"));
        tasks.add(new Task("112", "S0030", "阅读小说", 600, true, 0, "阅读小说领钛豆"));
        tasks.add(new Task("113", "S0031", "观看视频", 600, true, 0, "观看视频领钛豆"));

        hotTasks.clear();
        hotTasks.add(new HotTask(1, "C10001", "注册手机号", 1000));
        hotTasks.add(new HotTask(2, "C10002", "绑定支付宝", 2000));
        hotTasks.add(new HotTask(3, "C10003", "添加本地游戏", 500));
        hotTasks.add(new HotTask(4, "C10004", "首次提现", 1000));
        hotTasks.add(new HotTask(5, "C10005", "填写收货地址", 500));

        coupons.clear();
        coupons.add(new Coupon(1, "新人抵用金", "满10元可用", "充值星海远征时抵扣5元", "充值时选择使用", 1704067200L, 1893456000L, 1001));
        coupons.add(new Coupon(2, "周末抵用金", "满30元可用", "充值剑影江湖时抵扣10元", "充值时选择使用", 1704067200L, 1893456000L, 1002));
        coupons.add(new Coupon(3, "过期抵用金", "满50元可用", "已过期", "充值时选择使用", 1609459200L, 1640995200L, 1004));
        coupons.add(new Coupon(4, "三国抵用金", "满20元可用", "充值三国群英策时抵扣8元", "充值时选择使用", 1704067200L, 1893456000L, 1004));

        gifts.clear();
        gifts.add(new Gift(1, 1001, "星海远征新手礼包", "金币x1000,能量药剂x5", 100));
        gifts.add(new Gift(2, 1007, "魔域传说至尊礼包", "魔晶x200,坐骑体验卡x1", 50));
        gifts.add(new Gift(3, 1004, "三国群英策开服礼包", "元宝x300,招募令x10", 80));

        ads.clear();
        ads.add(new Ad(1, "youTai", "A004", "钛币充值", "http://static.taskapp.example/ad/charge.png", "{\"towardsUrl\":\"twUrl=0\"}"));
        ads.add(new Ad(2, "youTai", "A004", "新游预约", "http://static.taskapp.example/ad/new.png", "{\"towardsUrl\":\"twUrl=https://promo.example/new.html\"}"));
        ads.add(new Ad(3, "youTai", "B001", "蓝牙耳机", "http://static.cdn.example/ad/b001.png", "{\"towardsUrl\":\"3\"}"));
        ads.add(new Ad(4, "youTai", "B002", "视频会员", "http://static.cdn.example/ad/b002.png", "{\"towardsUrl\":\"2\"}"));
        ads.add(new Ad(5, "youTai", "B003", "游戏手柄", "http://static.cdn.example/ad/b003.png", "{\"towardsUrl\":\"4\"}"));

        // Networks whose stand-ins are in stubs/: 2 GDT, 4 Fox (Tui), 10 Sigmob; formats: 1 splash,
        // 3 reward video, 5 feed (shown in the caller's container), 9 wall (the caller's FoxWallView).
        adConfigVersion = 1;
        adPlacements.clear();
        adPlacements.add(new AdPlacement(1, 2, 1, "gdt_splash_01"));
        adPlacements.add(new AdPlacement(1, 10, 1, "sigmob_splash_01"));
        adPlacements.add(new AdPlacement(2, 2, 5, "gdt_feed_02"));
        adPlacements.add(new AdPlacement(3, 2, 5, "gdt_feed_03"));
        adPlacements.add(new AdPlacement(8, 2, 3, "gdt_video_08"));
        adPlacements.add(new AdPlacement(9, 10, 3, "sigmob_video_09"));
        adPlacements.add(new AdPlacement(11, 2, 3, "gdt_video_11"));
        adPlacements.add(new AdPlacement(12, 2, 5, "gdt_feed_12"));
        adPlacements.add(new AdPlacement(13, 2, 5, "gdt_feed_13"));
        adPlacements.add(new AdPlacement(14, 2, 5, "gdt_feed_14"));
        adPlacements.add(new AdPlacement(15, 4, 9, "fox_wall_15"));
        adPlacements.add(new AdPlacement(16, 2, 5, "gdt_feed_16"));
        adPlacements.add(new AdPlacement(17, 2, 5, "gdt_feed_17"));
        adPlacements.add(new AdPlacement(17, 2, 5, "gdt_feed_17b"));
        adPlacements.add(new AdPlacement(18, 4, 9, "fox_wall_18"));

        // The bean-earning screen's five video slots pay what EarnRoutes accepts for them.
        adPlaces.clear();
        for (int slot = 0; slot < EarnRoutes.VIDEO_RANGES.length; slot++) {
            adPlaces.add(new AdPlace(slot + 1, "video0" + (slot + 1), "赚钛豆视频" + (slot + 1), slot % 2 == 0 ? "穿山甲" : "优亮汇",
                    EarnRoutes.VIDEO_RANGES[slot][0], EarnRoutes.VIDEO_RANGES[slot][1]));
        }
        adPlaces.add(new AdPlace(6, "XXL_SW01", "赚钛豆信息流", "优亮汇", 0, 0));

        shopCategories.clear();
        shopCategories.add(new ShopCategory("C01", "数码周边", 1, "0"));
        shopCategories.add(new ShopCategory("C02", "影音娱乐", 2, "0"));
        shopCategories.add(new ShopCategory("C03", "生活日用", 3, "0"));

        goods.clear();
        goods.add(new Goods(1, "C03", "包邮券", "兑换实物时免邮费", "平台自营", "1", 5000, 6, 1000));
        goods.add(new Goods(2, "C02", "视频会员月卡", "主流视频平台会员30天", "官方直充", "1", 150000, 25, 200));
        goods.add(new Goods(3, "C01", "蓝牙耳机", "无线蓝牙5.0耳机", "平台自营", "2", 990000, 129, 50));
        goods.add(new Goods(4, "C01", "游戏手柄", "无线手机游戏手柄", "平台自营", "2", 1290000, 159, 30));
        goods.add(new Goods(5, "C02", "音乐会员季卡", "音乐平台会员90天", "官方直充", "1", 200000, 30, 200));
        goods.add(new Goods(6, "C03", "保温杯", "不锈钢保温杯500ml", "平台自营", "2", 390000, 59, 100));
        goods.add(new Goods(7, "C01", "数据线", "1米快充数据线", "平台自营", "2", 90000, 15, 300));

        exchangeRates.clear();
        exchangeRates.add(new ExchangeRate(1, "E01", "钛豆兑换钛币", 1.0 / GOLD_CONVERT_RATE, GOLD_CONVERT_RATE + "钛豆兑换1钛币"));
        exchangeRates.add(new ExchangeRate(2, "E02", "钛币兑换钛豆", GOLD_CONVERT_RATE, "1钛币兑换" + GOLD_CONVERT_RATE + "钛豆"));

        nextMyGameId = 1;
    }
}
