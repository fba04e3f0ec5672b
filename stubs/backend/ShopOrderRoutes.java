// Stand-in for the app's servers (not a library): the points shop's order routes (goods search,
// delivery addresses, the check before an exchange, exchanging goods for beans, the cart and
// free-postage tickets, exchange records and their logistics, the shop's line of latest exchanges
// and its banner picture, the count of exchanges in fifteen days that a withdrawal tier asks for).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static backend.Json.obj;

/**
 * Order routes. Replies follow ScoreShopModel (search), NewExchangeDialog.add_back and
 * AddressListResBean (addresses), ExchangeInfo (before an exchange: balance, addresses, postage),
 * ExchangeHistoryModel with ExchangeRecordData (records) and GoodsShipInfoActivity.ShipInfoModel
 * (logistics). Goods cost their price in beans times the count. Shipped goods (isReal "2") need
 * one of the member's addresses and postage: a free-postage ticket (postage type 1, detail the
 * ticket id; the goods named FREE_POSTAGE give one ticket each) or a paid postage order (type 2),
 * which the stand-in never has, as its payments are never paid.
 */
final class ShopOrderRoutes {
    /** The goods whose exchange gives a free-postage ticket. */
    static final String FREE_POSTAGE = "包邮券";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    static final class Address {
        final int id;
        final String name;
        final String mobile;
        final String address;
        final boolean isDefault;

        Address(int id, String name, String mobile, String address, boolean isDefault) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.address = address;
            this.isDefault = isDefault;
        }
    }

    static final class Order {
        final String orderId;
        final long memId;
        final Store.Goods goods;
        final int num;
        final long beans;
        final long createTime;
        /** 1 not shipped, 2 shipped (virtual goods are given at once). */
        final int shippingStatus;
        final Address address;
        final String note;

        Order(String orderId, long memId, Store.Goods goods, int num, long beans, long createTime, int shippingStatus,
              Address address, String note) {
            this.orderId = orderId;
            this.memId = memId;
            this.goods = goods;
            this.num = num;
            this.beans = beans;
            this.createTime = createTime;
            this.shippingStatus = shippingStatus;
            this.address = address;
            this.note = note;
        }
    }

    /** Per member: addresses, free-postage tickets (ids) and orders, newest last. */
    private static final Map<Long, List<Address>> ADDRESSES = new HashMap<>();
    private static final Map<Long, List<Integer>> TICKETS = new HashMap<>();
    private static final List<Order> ORDERS = new ArrayList<>();
    /** Per member: goods id to count in the cart, in the order they were added. */
    private static final Map<Long, Map<Integer, Integer>> CARTS = new HashMap<>();
    private static int nextId = 1;

    private ShopOrderRoutes() {
    }

    /** True once the member has given a delivery address. */
    static boolean hasAddress(Store.Account account) {
        synchronized (ORDERS) {
            return ADDRESSES.containsKey(account.memId) && !ADDRESSES.get(account.memId).isEmpty();
        }
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (ORDERS) {
                ADDRESSES.clear();
                TICKETS.clear();
                ORDERS.clear();
                CARTS.clear();
                nextId = 1;
            }
        });

        // Goods whose name or description holds the keys, from offset n, c of them.
        Backend.plain("/369GPM/query/search", (req, store) -> {
            String keys = req.str("keys") == null ? "" : req.str("keys").trim().toLowerCase(Locale.ROOT);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Goods goods : store.goods) {
                    if (!keys.isEmpty() && (goods.name.toLowerCase(Locale.ROOT).contains(keys)
                            || goods.content.toLowerCase(Locale.ROOT).contains(keys))) {
                        list.add(ShopRoutes.goods(goods));
                    }
                }
                return Backend.ok(Json.page(list, Json.intOf(req, "n", 0), Json.intOf(req, "c", 20)));
            }
        });

        Backend.Handler addAddress = (req, store) -> {
            Store.Account account = req.user();
            String name = trim(req.str("sName"));
            String mobile = trim(req.str("sMobile"));
            String addr = trim(req.str("sAddr"));
            if (name.isEmpty() || addr.isEmpty()) {
                throw new ApiException("02", "请填写收货人和收货地址");
            }
            if (!MOBILE.matcher(mobile).matches()) {
                throw new ApiException("02", "手机号格式错误");
            }
            synchronized (ORDERS) {
                List<Address> list = ADDRESSES.computeIfAbsent(account.memId, k -> new ArrayList<>());
                Address address = new Address(nextId++, name, mobile, addr, list.isEmpty());
                list.add(address);
                return Backend.ok("添加成功", obj("msg", address(address)));
            }
        };
        Backend.plain("/369GPM/add/viewMemAddress", addAddress);
        Backend.plain("/369GPM/add/addMemAddress", addAddress);

        Backend.plain("/369GPM/query/queryMemAddress", (req, store) -> {
            Store.Account account = req.user();
            synchronized (ORDERS) {
                return Backend.ok(obj("addressInfo", addresses(account)));
            }
        });

        // What an exchange of goodsId starts from: the balance, the addresses and the free-postage
        // tickets of the member.
        Backend.plain("/369GPM/query/preExchange", (req, store) -> {
            Store.Account account = req.user();
            if (store.goods(Json.intOf(req, "goodsId", -1)) == null) {
                throw new ApiException("02", "商品不存在");
            }
            synchronized (store) {
                synchronized (ORDERS) {
                    List<Object> postage = new ArrayList<>();
                    for (Integer ticket : TICKETS.getOrDefault(account.memId, new ArrayList<>())) {
                        postage.add(obj("type", 0, "detail", String.valueOf(ticket)));
                    }
                    return Backend.ok(obj("balance", obj("integral", String.valueOf(account.beans)),
                            "addressInfo", addresses(account), "postage", postage));
                }
            }
        });

        Backend.plain("/369GPM/submit/order", (req, store) -> {
            Store.Account account = req.user();
            Store.Goods goods = store.goods(Json.intOf(req, "goodsId", -1));
            if (goods == null) {
                throw new ApiException("02", "商品不存在");
            }
            int n = Json.intOf(req, "n", 1);
            if (n < 1 || (!"2".equals(goods.isReal) && n != 1)) {
                throw new ApiException("02", "兑换数量错误");
            }
            synchronized (store) {
                synchronized (ORDERS) {
                    if (goods.storeCount - goods.sold < n) {
                        throw new ApiException("02", "库存不足");
                    }
                    long cost = goods.price * n;
                    if (account.beans < cost) {
                        throw new ApiException("02", "钛豆不足，还差" + (cost - account.beans) + "钛豆");
                    }
                    Address address = null;
                    Integer ticket = null;
                    if ("2".equals(goods.isReal)) {
                        address = chosenAddress(account, req.json().get("addressInfo"));
                        ticket = chosenTicket(account, req.json().get("postage"));
                    }
                    if (ticket != null) {
                        TICKETS.get(account.memId).remove(ticket);
                    }
                    account.beans -= cost;
                    goods.sold += n;
                    if (FREE_POSTAGE.equals(goods.name)) {
                        List<Integer> tickets = TICKETS.computeIfAbsent(account.memId, k -> new ArrayList<>());
                        for (int i = 0; i < n; i++) {
                            tickets.add(nextId++);
                        }
                    }
                    long now = store.now();
                    String orderId = String.format(Locale.ROOT, "E%d%04d", now / 1000, nextId++);
                    ORDERS.add(new Order(orderId, account.memId, goods, n, cost, now / 1000,
                            "2".equals(goods.isReal) ? 1 : 2, address, trim(req.str("userNote"))));
                    return Backend.ok("兑换成功", obj("orderId", orderId));
                }
            }
        });

        // The cart: one entry per goods, whose id is the goods id; adding again adds to its count.
        Backend.plain("/369GPM/car/addGoodsCar", (req, store) -> {
            Store.Account account = req.user();
            Store.Goods goods = store.goods(Json.intOf(req, "goodId", -1));
            if (goods == null) {
                throw new ApiException("02", "商品不存在");
            }
            int num = Math.max(1, Json.intOf(req, "num", 1));
            synchronized (ORDERS) {
                Map<Integer, Integer> cart = CARTS.computeIfAbsent(account.memId, k -> new LinkedHashMap<>());
                cart.merge(goods.goodsId, num, Integer::sum);
                return Backend.ok("添加成功", null);
            }
        });

        Backend.plain("/369GPM/car/goodsCarList", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                synchronized (ORDERS) {
                    List<Object> list = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> entry : CARTS.getOrDefault(account.memId, new LinkedHashMap<>()).entrySet()) {
                        Store.Goods goods = store.goods(entry.getKey());
                        list.add(obj("id", goods.goodsId, "goodId", goods.goodsId, "goodsName", goods.name,
                                "goodsSource", goods.source, "originalImg", "/goods/" + goods.goodsId + ".png",
                                "ptbPrice", String.valueOf(goods.price), "cateNum", goods.cateNum,
                                "isReal", Integer.parseInt(goods.isReal), "num", entry.getValue(),
                                "remainCount", Math.max(0, goods.storeCount - goods.sold)));
                    }
                    return Backend.ok(obj("msg", list));
                }
            }
        });

        Backend.plain("/369GPM/car/updateGood", (req, store) -> {
            Store.Account account = req.user();
            int id = Json.intOf(req, "id", -1);
            int num = Json.intOf(req, "num", 0);
            synchronized (ORDERS) {
                Map<Integer, Integer> cart = CARTS.getOrDefault(account.memId, new LinkedHashMap<>());
                if (!cart.containsKey(id)) {
                    throw new ApiException("02", "购物车中没有该商品");
                }
                if (num < 1) {
                    throw new ApiException("02", "数量错误");
                }
                cart.put(id, num);
                return Backend.ok("修改成功", null);
            }
        });

        // Takes an entry out of the cart: removed by the member, or exchanged (byGoodForCar).
        Backend.Handler removeFromCart = (req, store) -> {
            Store.Account account = req.user();
            int id = Json.intOf(req, "id", -1);
            synchronized (ORDERS) {
                Map<Integer, Integer> cart = CARTS.getOrDefault(account.memId, new LinkedHashMap<>());
                if (cart.remove(id) == null) {
                    throw new ApiException("02", "购物车中没有该商品");
                }
                return Backend.ok("删除成功", null);
            }
        };
        Backend.plain("/369GPM/car/moveGoodForCar", removeFromCart);
        Backend.plain("/369GPM/car/byGoodForCar", removeFromCart);

        // The member's free-postage tickets.
        Backend.plain("/369GPM/vip/listMemFreeTicket", (req, store) -> {
            Store.Account account = req.user();
            synchronized (ORDERS) {
                List<Object> list = new ArrayList<>();
                for (Integer ticket : TICKETS.getOrDefault(account.memId, new ArrayList<>())) {
                    list.add(obj("id", ticket));
                }
                return Backend.ok(obj("msg", list));
            }
        });

        // The latest exchanges of every member, newest first, for the shop's scrolling line.
        Backend.plain("/369GPM/get/placeOrderCarousel", (req, store) -> {
            synchronized (store) {
                synchronized (ORDERS) {
                    List<String> lines = new ArrayList<>();
                    for (int i = ORDERS.size() - 1; i >= 0 && lines.size() < 10; i--) {
                        Order order = ORDERS.get(i);
                        String name = store.byMemId(order.memId).nickname;
                        lines.add(name.charAt(0) + "***" + " 兑换了 " + order.goods.name);
                    }
                    return Backend.ok(lines);
                }
            }
        });

        // The shop's banner picture: the first shop banner ad (slot B001).
        Backend.plain("/369GPM/shop/homeBackground", (req, store) -> {
            synchronized (store) {
                for (Store.Ad ad : store.ads) {
                    if ("B001".equals(ad.resNum)) {
                        return Backend.ok(obj("slide_url", ad.resUrl));
                    }
                }
                return Backend.ok(obj("slide_url", ""));
            }
        });

        // The member's exchanges, newest first, page (from 1) of offset records.
        Backend.plain("/369GPM/query/getGoodsList", (req, store) -> {
            Store.Account account = req.user();
            int size = Math.max(1, Json.intOf(req, "offset", 20));
            int page = Math.max(1, Json.intOf(req, "page", 1));
            synchronized (ORDERS) {
                List<Object> list = new ArrayList<>();
                for (int i = ORDERS.size() - 1; i >= 0; i--) {
                    Order order = ORDERS.get(i);
                    if (order.memId == account.memId) {
                        list.add(record(order));
                    }
                }
                return Backend.ok(obj("count", list.size(), "list", Json.page(list, (page - 1) * size, size)));
            }
        });

        // The member's exchanges in the last fifteen days (msg), as text.
        Backend.plain("/369GPM/query/sumCountForFifteenDay", (req, store) -> {
            Store.Account account = req.user();
            long since = store.now() / 1000 - 15 * 24 * 3600;
            synchronized (ORDERS) {
                int count = 0;
                for (Order order : ORDERS) {
                    count += order.memId == account.memId && order.createTime >= since ? 1 : 0;
                }
                return Backend.ok(obj("msg", String.valueOf(count)));
            }
        });

        // The steps of an order of the member, oldest first.
        Backend.plain("/369GPM/query/logistics", (req, store) -> {
            Store.Account account = req.user();
            String orderId = req.str("orderId");
            synchronized (ORDERS) {
                for (Order order : ORDERS) {
                    if (order.orderId.equals(orderId) && order.memId == account.memId) {
                        String time = java.time.Instant.ofEpochSecond(order.createTime)
                                .atZone(store.clock.getZone()).toLocalDateTime().toString().replace('T', ' ');
                        List<Object> steps = new ArrayList<>();
                        steps.add(obj("remark", "订单已提交，扣除" + order.beans + "钛豆", "datetime", time));
                        if (order.shippingStatus == 2) {
                            steps.add(obj("remark", "虚拟商品已发放到账户", "datetime", time));
                        } else {
                            steps.add(obj("remark", "等待发货，收货地址：" + order.address.address, "datetime", time));
                        }
                        return Backend.ok(steps);
                    }
                }
            }
            throw new ApiException("02", "订单不存在");
        });
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static Map<String, Object> address(Address address) {
        return obj("id", address.id, "name", address.name, "mobile", address.mobile, "address", address.address,
                "isDefault", address.isDefault ? 1 : 0);
    }

    private static List<Object> addresses(Store.Account account) {
        List<Object> list = new ArrayList<>();
        for (Address address : ADDRESSES.getOrDefault(account.memId, new ArrayList<>())) {
            list.add(address(address));
        }
        return list;
    }

    /** The member's address that addressInfo.id names. */
    private static Address chosenAddress(Store.Account account, JsonElement info) throws ApiException {
        int id = -1;
        if (info != null && info.isJsonObject() && info.getAsJsonObject().has("id")) {
            try {
                id = info.getAsJsonObject().get("id").getAsInt();
            } catch (RuntimeException e) {
                id = -1;
            }
        }
        for (Address address : ADDRESSES.getOrDefault(account.memId, new ArrayList<>())) {
            if (address.id == id) {
                return address;
            }
        }
        throw new ApiException("02", "请选择收货地址");
    }

    /** The free-postage ticket that postage names; paid postage is never paid here. */
    private static Integer chosenTicket(Store.Account account, JsonElement postage) throws ApiException {
        if (postage == null || !postage.isJsonObject()) {
            throw new ApiException("02", "请选择邮寄方式");
        }
        JsonObject object = postage.getAsJsonObject();
        String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : "";
        String detail = object.has("detail") && !object.get("detail").isJsonNull() ? object.get("detail").getAsString() : "";
        if ("2".equals(type)) {
            throw new ApiException("02", "邮费未支付");
        }
        if ("0".equals(type)) {
            for (Integer ticket : TICKETS.getOrDefault(account.memId, new ArrayList<>())) {
                if (String.valueOf(ticket).equals(detail)) {
                    return ticket;
                }
            }
            throw new ApiException("02", "包邮券不可用");
        }
        throw new ApiException("02", "请选择邮寄方式");
    }

    private static Map<String, Object> record(Order order) {
        return obj("orderId", order.orderId, "goods_name", order.goods.name, "num", order.num,
                "ptbPrice", String.valueOf(order.beans), "createTime", order.createTime,
                "shippingStatus", order.shippingStatus, "isReal", Integer.parseInt(order.goods.isReal),
                "address", order.address == null ? "" : order.address.address,
                "mobile", order.address == null ? "" : order.address.mobile, "note", order.note);
    }
}
