// Stand-in for the app's servers (not a library): the membership and exchange routes (the VIP
// tiers and their rights, membership, coin top-up and postage orders that wait for a payment, the
// rules texts, and the exchange of beans and coins).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Json.obj;

/**
 * VIP routes. Replies follow NewVipInfoBean [{type, vipName, presentPrice, originalPrice,
 * presentDay, originalDay, createTime, endTime, copywriting, image1..4, mainList, secondaryList}],
 * PayAlipayModel {response} and RuleBean {value}. A membership order stays unpaid until the
 * payment platform reports it paid, which the payment stand-in never does, so no membership is
 * granted here.
 */
public final class VipRoutes {

    /** A VIP tier: type 5 month, 3 quarter, 4 year. */
    static final class Tier {
        final int type;
        final String name;
        final String price;
        final String originalPrice;
        final int days;
        final int presentDays;

        Tier(int type, String name, String price, String originalPrice, int days, int presentDays) {
            this.type = type;
            this.name = name;
            this.price = price;
            this.originalPrice = originalPrice;
            this.days = days;
            this.presentDays = presentDays;
        }
    }

    static final Tier[] TIERS = {
            new Tier(5, "黄金会员", "19.90", "29.90", 30, 30),
            new Tier(3, "白金会员", "49.90", "89.70", 90, 180),
            new Tier(4, "钻石会员", "168.00", "358.80", 365, 365),
    };

    /** The beans of the short-video red packets, one after another (rules type 7). */
    static final long[] VIDEO_RED_BEANS = {100, 200, 300};

    /** The order type of a coin top-up (the tiers' types are membership orders). */
    public static final int TOP_UP = 0;
    /** The order type of an exchange's postage. */
    public static final int POSTAGE = 1;

    /** A membership, coin top-up or postage order. */
    public static final class Order {
        public final String orderId;
        public final long memId;
        public final int type;
        public final String amount;
        public boolean paid;

        Order(String orderId, long memId, int type, String amount) {
            this.orderId = orderId;
            this.memId = memId;
            this.type = type;
            this.amount = amount;
        }

        /** The order string that the app hands to Alipay. */
        String alipayInfo(String subject) {
            return "out_trade_no=" + orderId + "&subject=" + subject + "&total_amount=" + amount;
        }
    }

    private static final List<Order> ORDERS = new ArrayList<>();
    private static int nextOrderNo = 1;

    /** The stand-in's WeChat Pay merchant: the app id that the app registers, a partner id and key. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER_ID = "1000000001";
    private static final String WX_KEY = "backend-stand-in-wxpay-key";

    private VipRoutes() {
    }

    /**
     * A WeChat Pay prepay order of the amount (call under the store's lock): the reply that the app
     * hands to the WeChat SDK, signed as its PayReq is checked (MD5 of the sorted fields and the
     * merchant key).
     */
    private static Map<String, Object> wxOrder(Store store, Store.Account account, int type, String amount) {
        Order order = order('W', account, type, amount);
        String nonce = Protocol.md5(order.orderId + System.nanoTime());
        String time = String.valueOf(store.now() / 1000);
        String prepayId = "wx" + Protocol.md5(order.orderId).substring(0, 24);
        String sign = Protocol.md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + WX_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + time + "&key=" + WX_KEY).toUpperCase(Locale.ROOT);
        return obj("code", 200, "msg", "成功", "data", obj("order", order.orderId, "appId", WX_APP_ID,
                "partnerId", WX_PARTNER_ID, "prepayId", prepayId, "nonceStr", nonce, "timeStamp", time, "sign", sign));
    }

    /** A new unpaid order, numbered after its kind's letter (call under the store's lock). */
    static Order order(char kind, Store.Account account, int type, String amount) {
        Order order = new Order(String.format(Locale.ROOT, "%c%08d", kind, nextOrderNo++), account.memId, type, amount);
        ORDERS.add(order);
        return order;
    }

    private static Tier tier(int type) throws ApiException {
        for (Tier tier : TIERS) {
            if (tier.type == type) {
                return tier;
            }
        }
        throw new ApiException("02", "会员类型不存在");
    }

    public static List<Order> orders() {
        synchronized (Backend.store()) {
            return new ArrayList<>(ORDERS);
        }
    }

    static void register() {
        Backend.store().onReset(() -> {
            ORDERS.clear();
            nextOrderNo = 1;
        });

        // The member's coin top-up records: the orders that the payment platform reported paid,
        // newest first, a page of `offset` at a time (ChargeRecordListBean {count, list}).
        Backend.api("user/recharge/rclist", (req, store) -> {
            Store.Account account = req.user();
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Order order : ORDERS) {
                if (order.memId == account.memId && order.paid) {
                    paid.add(0, obj("ptb_cnt", order.type == TOP_UP ? order.amount : "0", "amount", order.amount, "paytype", "支付宝", "orderid", order.orderId, "pay_time", ""));
                }
            }
            int offset = Json.intOf(req, "offset", 10);
            int page = Json.intOf(req, "page", 1);
            return obj("count", paid.size(), "list", Json.page(paid, (page - 1) * offset, offset));
        });

        // The tiers with their rights; the member's own tier carries its start and end time.
        Backend.plain("/369GPM/vip/getMemVipInfoList", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Order held = null;
                for (Order order : ORDERS) {
                    if (order.memId == account.memId && order.paid) {
                        held = order;
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Tier tier : TIERS) {
                    boolean own = held != null && held.type == tier.type && WalletRoutes.isVip(store, account);
                    String end = own ? java.time.Instant.ofEpochMilli(account.vipUntil).atZone(store.clock.getZone())
                            .toLocalDate().toString() : "";
                    String start = own ? java.time.Instant.ofEpochMilli(account.vipUntil).atZone(store.clock.getZone())
                            .toLocalDate().minusDays(tier.presentDays).toString() : "";
                    List<Object> rights = new ArrayList<>();
                    rights.add(obj("field1", "回收加速", "field2", "游戏时长回收", "field3", "回收速度提升至" + Json.plain(Store.RATE_VIP) + "倍",
                            "field4", "0", "field5", "0"));
                    rights.add(obj("field1", "专享提现", "field2", "会员提现档位", "field3",
                            WalletRoutes.VIP_WITHDRAW_MIN + "-" + WalletRoutes.VIP_WITHDRAW_MAX + "元自选",
                            "field4", "0", "field5", "0"));
                    rights.add(obj("field1", "包邮特权", "field2", "商城兑换", "field3", "兑换实物免邮费",
                            "field4", "0", "field5", "0"));
                    List<Object> secondary = new ArrayList<>();
                    secondary.add(obj("field1", "专属客服", "field2", "", "field3", "", "field4", "", "field5", ""));
                    list.add(obj("type", tier.type, "check", 0, "vipName", tier.name, "presentPrice", tier.price,
                            "originalPrice", tier.originalPrice, "presentDay", tier.presentDays, "originalDay", tier.days,
                            "createTime", start, "endTime", end, "copywriting", tier.name + "尊享" + tier.presentDays + "天",
                            "image1", "/vip/" + tier.type + "_1.png", "image2", "/vip/" + tier.type + "_2.png",
                            "image3", "/vip/" + tier.type + "_3.png", "image4", "/vip/" + tier.type + "_4.png",
                            "mainList", rights, "secondaryList", secondary));
                }
                return Backend.ok(list);
            }
        });

        // A membership order for Alipay: unpaid until the payment platform reports it paid.
        Backend.plain("/369GPM/alipay/memberRecharge", (req, store) -> {
            Store.Account account = req.user();
            int type = Json.intOf(req, "type", 0);
            synchronized (store) {
                Tier tier = tier(type);
                String amount = req.str("amount");
                try {
                    if (amount == null || Double.parseDouble(amount) != Double.parseDouble(tier.price)) {
                        throw new ApiException("02", "订单金额不正确");
                    }
                } catch (NumberFormatException e) {
                    throw new ApiException("02", "订单金额不正确");
                }
                return Backend.ok(obj("response", order('V', account, type, tier.price).alipayInfo(tier.name)));
            }
        });

        // A membership order for WeChat Pay (a plain {code, msg, data} answer), unpaid until the
        // payment platform reports it paid.
        Backend.plain(Backend.apiPath() + "pay/vipwxcharge", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return obj("code", 1002, "msg", "登录已失效，请重新登录");
            }
            synchronized (store) {
                Tier tier;
                try {
                    tier = tier(Json.intOf(req, "type", 0));
                } catch (ApiException e) {
                    return obj("code", 400, "msg", e.getMessage());
                }
                return wxOrder(store, account, tier.type, tier.price);
            }
        });

        // The postage order of a shipped exchange (type 1, five yuan) for WeChat Pay.
        Backend.plain(Backend.apiPath() + "pay/wx_init", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return obj("code", 1002, "msg", "登录已失效，请重新登录");
            }
            if (Json.intOf(req, "type", 0) != POSTAGE) {
                return obj("code", 400, "msg", "订单类型不存在");
            }
            synchronized (store) {
                return wxOrder(store, account, POSTAGE, "5.00");
            }
        });

        // The postage order (emilPrice yuan) of shipping a goods of the shop for Alipay
        // (PayAlipayModel {response}); unpaid until the payment platform reports it paid.
        Backend.plain("/369GPM/mall/alipay", (req, store) -> {
            Store.Account account = req.user();
            int postage = Json.intOf(req, "emilPrice", 0);
            synchronized (store) {
                if (store.goods(Json.intOf(req, "goodsId", -1)) == null) {
                    throw new ApiException("02", "商品不存在");
                }
                if (postage <= 0) {
                    throw new ApiException("02", "订单金额不正确");
                }
                return Backend.ok(obj("response", order('Y', account, POSTAGE, String.valueOf(postage)).alipayInfo("邮费")));
            }
        });

        // The postage order of a shipped exchange (type 1, five yuan) for Alipay, made for the
        // member that mem_id names: AlipayOrderInfoBean {order, key}; unpaid until the payment
        // platform reports it paid, so no postage is ever paid here.
        Backend.plain(Backend.apiPath() + "pay/init", (req, store) -> {
            Store.Account account = store.byMemId(req.str("mem_id"));
            if (account == null) {
                throw new ApiException("10010", "登录已失效，请重新登录");
            }
            if (Json.intOf(req, "type", 0) != POSTAGE) {
                throw new ApiException("02", "订单类型不存在");
            }
            synchronized (store) {
                Order order = order('Y', account, POSTAGE, "5.00");
                return Backend.ok(obj("order", order.orderId, "key", order.alipayInfo("邮费")));
            }
        });

        // The coin top-up page that ChargeActivityForWap posts to: the member's balance and a form
        // for the amount in yuan (one coin a yuan); the form's answer makes an unpaid order and
        // hands it to the page's pay call, as the account purchase page does.
        Backend.plain(Backend.apiPath() + "user/ptb/add", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return DealRoutes.page("登录已失效，请重新登录", null);
            }
            return DealRoutes.page("账号：" + account.username + "  钛币余额：" + Json.plain(account.ptb), null)
                    .replace("</body>", "<form method=\"post\" action=\"pay\"><input type=\"hidden\" name=\"user_token\" value=\""
                            + req.str("user_token") + "\"><input type=\"number\" name=\"amount\" min=\"1\">"
                            + "<button type=\"submit\">立即充值</button></form></body>");
        });
        Backend.plain(Backend.apiPath() + "user/ptb/pay", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return DealRoutes.page("登录已失效，请重新登录", null);
            }
            int amount = Json.intOf(req, "amount", 0);
            if (amount <= 0) {
                return DealRoutes.page("请输入充值金额", null);
            }
            synchronized (store) {
                Order order = order('P', account, TOP_UP, String.valueOf(amount));
                return DealRoutes.page("订单号：" + order.orderId + "  应付：¥" + amount, order.alipayInfo(amount + "钛币"));
            }
        });

        // Rules texts by type: 5 the bean withdrawals, 6 the game income withdrawals, 7 the beans of
        // the short-video red packets in turn (comma-separated), 8 the membership rules.
        Backend.plain(Backend.apiPath() + "rul/getrul", (req, store) -> {
            switch (Json.intOf(req, "type", 0)) {
                case 5:
                case 6: {
                    boolean beans = Json.intOf(req, "type", 0) == 5;
                    StringBuilder text = new StringBuilder(beans ? "钛豆提现档位：" : "游戏收益、游戏奖励提现档位：");
                    for (WalletRoutes.Tier tier : WalletRoutes.TIERS) {
                        if (tier.type == 0 || beans && tier.type == 1) {
                            text.append(tier.money).append("元").append(tier.type == 1 ? "（会员）" : "")
                                    .append("需").append(tier.beans).append("钛豆；");
                        }
                    }
                    return Backend.ok(obj("value", text.append(beans ? "会员另可提现" + WalletRoutes.VIP_WITHDRAW_MIN
                            + "-" + WalletRoutes.VIP_WITHDRAW_MAX + "元自选金额；" : "").append("提现申请提交后等待审核。")));
                }
                case 7: {
                    StringBuilder text = new StringBuilder();
                    for (long beans : VIDEO_RED_BEANS) {
                        text.append(text.length() == 0 ? "" : ",").append(beans);
                    }
                    return Backend.ok(obj("value", text.toString()));
                }
                case 8:
                    return Backend.ok(obj("value", "会员开通后立即生效，有效期内享受全部会员权益；会员提现"
                            + WalletRoutes.VIP_WITHDRAW_MIN + "-" + WalletRoutes.VIP_WITHDRAW_MAX + "元自选。"));
                default:
                    throw new ApiException("02", "规则不存在");
            }
        });

        // Exchanges beans for coins (E01, needAmount coins) or coins for beans (E02, needAmount beans).
        Backend.plain("/369GPM/mem/exchange/coinBean", (req, store) -> {
            Store.Account account = req.user();
            String num = req.str("num");
            long need = Json.intOf(req, "needAmount", 0);
            if (need <= 0) {
                throw new ApiException("02", "请输入兑换数量");
            }
            synchronized (store) {
                if (!store.exchangeOpen) {
                    throw new ApiException("02", "兑换暂未开放");
                }
                if ("E01".equals(num)) {
                    long cost = need * Store.GOLD_CONVERT_RATE;
                    if (account.beans < cost) {
                        throw new ApiException("02", "钛豆余额不足");
                    }
                    account.beans -= cost;
                    account.ptb += need;
                    WalletRoutes.logBeans(store, account, -cost, "兑换" + need + "钛币");
                } else if ("E02".equals(num)) {
                    long cost = (need + Store.GOLD_CONVERT_RATE - 1) / Store.GOLD_CONVERT_RATE;
                    if (account.ptb < cost) {
                        throw new ApiException("02", "钛币余额不足");
                    }
                    account.ptb -= cost;
                    account.beans += need;
                    WalletRoutes.logBeans(store, account, need, "钛币兑换钛豆");
                } else {
                    throw new ApiException("02", "兑换类型不存在");
                }
                return Backend.ok(null);
            }
        });
    }
}
