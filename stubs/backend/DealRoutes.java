// Stand-in for the app's servers (not a library): the account-trading routes (the member's games
// and their small accounts, putting one up for sale, the trading list and its detail, the
// member's sold and bought lists, and the order page of a purchase).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Json.obj;

/**
 * Trading routes. A member's small accounts are one per catalogue game in the member's "我的游戏"
 * (made the first time they are asked for and kept). The encoded API calls (get_games,
 * get_accounts, add, sell_list, buy_list) answer MyGameBean.DataBean, MyAccountBean.DataBean and
 * ShopListBean.DataBean; the GET calls (list, read, game_list) are plain {code:200, msg, data}
 * answers for HttpJsonCallBackDialog; account/buy is the order page that ChargeActivityForWap
 * loads: it makes an unpaid order and hands the order to the page's pay call.
 */
public final class DealRoutes {

    /** Listing states: on sale, sold. */
    public static final int ON_SALE = 1;
    public static final int SOLD = 2;

    /** A member's small account in one game. */
    static final class SmallAccount {
        final long id;
        final long memId;
        final int gameId;
        final String servername;

        SmallAccount(long id, long memId, int gameId, String servername) {
            this.id = id;
            this.memId = memId;
            this.gameId = gameId;
            this.servername = servername;
        }

        String mgMemId() {
            return String.valueOf(id);
        }
    }

    /** A small account put up for sale. */
    public static final class Listing {
        public final int id;
        public final long sellerId;
        public final int gameId;
        public final String mgMemId;
        public final String servername;
        public final String title;
        public final String price;
        public final String description;
        public final long createTime;
        public int status = ON_SALE;

        Listing(int id, long sellerId, int gameId, String mgMemId, String servername, String title, String price,
                String description, long createTime) {
            this.id = id;
            this.sellerId = sellerId;
            this.gameId = gameId;
            this.mgMemId = mgMemId;
            this.servername = servername;
            this.title = title;
            this.price = price;
            this.description = description;
            this.createTime = createTime;
        }
    }

    /** An order for a listing; paid stays false (the payment stand-in never pays). */
    public static final class Order {
        public final String orderId;
        public final int listingId;
        public final long buyerId;
        public boolean paid;

        Order(String orderId, int listingId, long buyerId) {
            this.orderId = orderId;
            this.listingId = listingId;
            this.buyerId = buyerId;
        }
    }

    private static final Map<Long, List<SmallAccount>> SMALL_ACCOUNTS = new HashMap<>();
    private static final List<Listing> LISTINGS = new ArrayList<>();
    private static final List<Order> ORDERS = new ArrayList<>();
    private static long nextSmallId = 1;
    private static int nextListingId = 1;
    private static int nextOrderNo = 1;

    private DealRoutes() {
    }

    /** The listings, newest last (tests read them under the store's lock). */
    public static List<Listing> listings() {
        synchronized (Backend.store()) {
            return new ArrayList<>(LISTINGS);
        }
    }

    /** The orders made so far. */
    public static List<Order> orders() {
        synchronized (Backend.store()) {
            return new ArrayList<>(ORDERS);
        }
    }

    /** Marks a listing sold, as the platform does when its order is paid. */
    public static void markSold(int listingId) {
        synchronized (Backend.store()) {
            Listing listing = listing(listingId);
            if (listing != null) {
                listing.status = SOLD;
            }
        }
    }

    static void register() {
        Backend.store().onReset(() -> {
            SMALL_ACCOUNTS.clear();
            LISTINGS.clear();
            ORDERS.clear();
            nextSmallId = 1;
            nextListingId = 1;
            nextOrderNo = 1;
        });

        // The member's games that have a small account, with how many accounts of each are on sale.
        Backend.api("deal/account/get_games", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (SmallAccount small : smallAccounts(store, account)) {
                    Store.Game game = store.game(small.gameId);
                    list.add(obj("id", game.id, "icon", game.icon, "gamename", game.name,
                            "count", String.valueOf(onSaleCount(game.id))));
                }
                return obj("count", list.size(), "list", list);
            }
        });

        // The member's small accounts of one game that are not up for sale or sold yet.
        Backend.api("deal/account/get_accounts", (req, store) -> {
            Store.Account account = req.user();
            int gameId = Json.intOf(req, "gameid", 0);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (SmallAccount small : smallAccounts(store, account)) {
                    if (small.gameId == gameId && listingOf(small.mgMemId()) == null) {
                        list.add(obj("id", String.valueOf(small.id), "charge", "0.00", "mg_mem_id", small.mgMemId(),
                                "roleInfo", obj("servername", small.servername)));
                    }
                }
                return obj("list", list);
            }
        });

        // Puts one of the member's small accounts up for sale.
        Backend.api("deal/account/add", (req, store) -> {
            Store.Account account = req.user();
            int gameId = Json.intOf(req, "gameid", 0);
            String mgMemId = req.str("mg_mem_id");
            String title = req.str("title") == null ? "" : req.str("title").trim();
            if (title.isEmpty()) {
                throw new ApiException(400, "请输入标题");
            }
            double price;
            try {
                price = Double.parseDouble(req.str("price"));
            } catch (NullPointerException | NumberFormatException e) {
                price = 0;
            }
            if (price <= 0) {
                throw new ApiException(400, "请输入正确的价格");
            }
            synchronized (store) {
                SmallAccount small = null;
                for (SmallAccount own : smallAccounts(store, account)) {
                    if (own.gameId == gameId && own.mgMemId().equals(mgMemId)) {
                        small = own;
                    }
                }
                if (small == null) {
                    throw new ApiException(400, "小号不存在");
                }
                if (listingOf(mgMemId) != null) {
                    throw new ApiException(400, "该小号已在出售中");
                }
                String description = req.str("description") == null ? "" : req.str("description");
                Listing listing = new Listing(nextListingId++, account.memId, gameId, mgMemId, small.servername, title,
                        Json.money(price), description, store.now() / 1000);
                LISTINGS.add(listing);
                return obj("id", listing.id);
            }
        });

        // The trading list: accounts on sale, newest first, of one game when gameid is given.
        Backend.plain(Backend.apiPath() + "deal/account/list", (req, store) -> {
            int gameId = Json.intOf(req, "gameid", 0);
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int offset = Json.intOf(req, "offset", 10);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (int i = LISTINGS.size() - 1; i >= 0; i--) {
                    Listing listing = LISTINGS.get(i);
                    if (listing.status == ON_SALE && (gameId == 0 || listing.gameId == gameId)) {
                        list.add(item(store, listing));
                    }
                }
                return answer(obj("count", list.size(), "list", Json.page(list, (page - 1) * offset, offset)));
            }
        });

        // One listing; is_self 2 for the seller (no buy button), 1 for anyone else.
        Backend.plain(Backend.apiPath() + "deal/account/read", (req, store) -> {
            Store.Account caller = store.byToken(req.str("user_token"));
            synchronized (store) {
                Listing listing = listing(Json.intOf(req, "id", 0));
                if (listing == null) {
                    return refusal("商品不存在");
                }
                Store.Game game = store.game(listing.gameId);
                boolean self = caller != null && caller.memId == listing.sellerId;
                int sold = listing.status == SOLD ? 2 : 1;
                return answer(obj("gameid", listing.gameId, "gamename", game.name, "icon", game.icon,
                        "mg_mem_id", listing.mgMemId, "servername", listing.servername, "total_price", listing.price,
                        "charge", "0.00", "create_time", listing.createTime, "title", listing.title,
                        "description", listing.description, "image", new ArrayList<String>(), "is_self", self ? 2 : 1,
                        "order", obj("is_buy", sold, "is_sell", sold)));
            }
        });

        // Games of a type with how many accounts of each are on sale.
        Backend.plain(Backend.apiPath() + "deal/account/game_list", (req, store) -> {
            int typeId = Json.intOf(req, "typeid", 0);
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int offset = Json.intOf(req, "offset", 20);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Game game : store.games) {
                    if ((typeId == 0 || game.categoryId == typeId) && onSaleCount(game.id) > 0) {
                        list.add(obj("id", game.id, "icon", game.icon, "gamename", game.name,
                                "count", String.valueOf(onSaleCount(game.id))));
                    }
                }
                return answer(obj("count", list.size(), "list", Json.page(list, (page - 1) * offset, offset)));
            }
        });

        // The member's own listings: status 0 all, 1 on sale, 2 sold.
        Backend.api("deal/account/sell_list", (req, store) -> {
            Store.Account account = req.user();
            int status = Json.intOf(req, "status", 0);
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int offset = Json.intOf(req, "offset", 10);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (int i = LISTINGS.size() - 1; i >= 0; i--) {
                    Listing listing = LISTINGS.get(i);
                    if (listing.sellerId == account.memId && (status == 0 || listing.status == status)) {
                        list.add(item(store, listing));
                    }
                }
                return obj("count", list.size(), "list", Json.page(list, (page - 1) * offset, offset));
            }
        });

        // The accounts the member bought: listings of the member's paid orders.
        Backend.api("deal/account/buy_list", (req, store) -> {
            Store.Account account = req.user();
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int offset = Json.intOf(req, "offset", 10);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (int i = ORDERS.size() - 1; i >= 0; i--) {
                    Order order = ORDERS.get(i);
                    Listing listing = listing(order.listingId);
                    if (order.buyerId == account.memId && order.paid && listing != null) {
                        Map<String, Object> item = item(store, listing);
                        item.put("order_id", order.orderId);
                        item.put("payway", "alipay");
                        list.add(item);
                    }
                }
                return obj("count", list.size(), "list", Json.page(list, (page - 1) * offset, offset));
            }
        });

        // The order page of a purchase: an unpaid order for the listing, passed to the page's pay
        // call; a text page when the purchase is refused.
        Backend.plain(Backend.apiPath() + "account/buy", (req, store) -> {
            Store.Account caller = store.byToken(req.str("user_token"));
            if (caller == null) {
                return page("登录已失效，请重新登录", null);
            }
            synchronized (store) {
                Listing listing = listing(Json.intOf(req, "id", 0));
                if (listing == null || listing.status != ON_SALE) {
                    return page("该商品已下架或已售出", null);
                }
                if (listing.sellerId == caller.memId) {
                    return page("不能购买自己出售的小号", null);
                }
                Order order = new Order(String.format(Locale.ROOT, "D%08d", nextOrderNo++), listing.id, caller.memId);
                ORDERS.add(order);
                String orderInfo = "out_trade_no=" + order.orderId + "&subject=" + listing.title
                        + "&total_amount=" + listing.price;
                return page("订单号：" + order.orderId + "  应付：¥" + listing.price, orderInfo);
            }
        });
    }

    private static List<SmallAccount> smallAccounts(Store store, Store.Account account) {
        List<SmallAccount> own = SMALL_ACCOUNTS.computeIfAbsent(account.memId, id -> new ArrayList<>());
        for (Store.MyGame entry : account.myGames) {
            if (entry.isDel != 0 || store.game(entry.gameId) == null) {
                continue;
            }
            boolean known = false;
            for (SmallAccount small : own) {
                known |= small.gameId == entry.gameId;
            }
            if (!known) {
                own.add(new SmallAccount(nextSmallId++, account.memId, entry.gameId, "双线" + (own.size() + 1) + "服"));
            }
        }
        return new ArrayList<>(own);
    }

    private static Listing listing(int id) {
        for (Listing listing : LISTINGS) {
            if (listing.id == id) {
                return listing;
            }
        }
        return null;
    }

    private static Listing listingOf(String mgMemId) {
        for (Listing listing : LISTINGS) {
            if (listing.mgMemId.equals(mgMemId)) {
                return listing;
            }
        }
        return null;
    }

    private static int onSaleCount(int gameId) {
        int count = 0;
        for (Listing listing : LISTINGS) {
            if (listing.gameId == gameId && listing.status == ON_SALE) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, Object> item(Store store, Listing listing) {
        Store.Game game = store.game(listing.gameId);
        Store.Account seller = store.byMemId(listing.sellerId);
        Map<String, Object> item = new LinkedHashMap<>(obj("id", listing.id, "icon", game.icon, "title", listing.title,
                "status", listing.status, "gamename", game.name, "nickname", seller == null ? "" : seller.nickname,
                "servername", listing.servername, "create_time", listing.createTime, "total_price", listing.price));
        return item;
    }

    private static Map<String, Object> answer(Object data) {
        return obj("code", 200, "msg", "成功", "data", data);
    }

    private static Map<String, Object> refusal(String msg) {
        return obj("code", 400, "msg", msg);
    }

    static String page(String text, String orderInfo) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><p>")
                .append(text.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        if (orderInfo != null) {
            html.append("<script>window.AndroidPay.alipay('").append(orderInfo.replace("'", "\\'"))
                    .append("');</script>");
        }
        return html.append("</body></html>").toString();
    }
}
