// Stand-in for the app's servers (not a library): the wallet routes (bank cards with their SMS
// step, the withdrawal tiers and withdrawals of beans, game income or game rewards to the bound
// Alipay account, the withdrawal records, the bean bill that withdrawals and exchanges write to,
// the game bill, and transfers of game income between members).
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Wallet routes, all plain JSON calls (HttpParam + HttpCallbackUtil). Replies follow
 * ApplyCardModel {bankCardId, thpinfo}, BankModel [{bankCardId, bankName, acctNum}], MemcardModel
 * {tatalAmount, alipay, wxpay}, WithdrawalList {msg: [{id, type, money, titanBean, remarks,
 * condition}]}, WithdrawalBean {msg: [...]}, TixianStatusBean {isWithdraw}, RenzhengModel {msg},
 * WithdrawalLimitModel, AdOpenBean (data 1: no extra phone check), Tixian1Model {msg},
 * WithdrawalRecoveryModel [{cashAmount, createTime, state}], RecordLogModel {count, list: [{money,
 * recTime, recReason, gameName}]}, TaidouBillStatisticsResBean and GameGetTaidouRecordResBean
 * {count, msg: [{recIntegral, recTime, recReason}]}, QuotasModel {buttons: [{money, titanBean}]},
 * ShanYanBean {data: "{\"isVerify\": n}"}, VipMsg {msg} and AllBean (message "success" for a transfer).
 */
public final class WalletRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Amounts of the member-only tier (type 6), in yuan, and its beans per yuan. */
    public static final int VIP_WITHDRAW_MIN = 10;
    public static final int VIP_WITHDRAW_MAX = 200;
    public static final int VIP_BEANS_PER_YUAN = 30000;
    /** Id the app sends for the member-only tier. */
    static final String VIP_TIER_ID = "-6";

    /** A withdrawal tier: type 0 for everyone, 1 for members only, 6 the member-only free amount. */
    static final class Tier {
        final int id;
        final int type;
        final String money;
        final long beans;
        final String remarks;

        Tier(int id, int type, String money, long beans, String remarks) {
            this.id = id;
            this.type = type;
            this.money = money;
            this.beans = beans;
            this.remarks = remarks;
        }
    }

    static final Tier[] TIERS = {
            new Tier(11, 0, "1", Store.GOLD_CONVERT_RATE, ""),
            new Tier(12, 1, "1", Store.GOLD_CONVERT_RATE / 2, "会员提现只需一半钛豆"),
            new Tier(21, 0, "5", 5L * Store.GOLD_CONVERT_RATE, ""),
            new Tier(31, 0, "10", 10L * Store.GOLD_CONVERT_RATE, ""),
            new Tier(61, 6, "0", 0, "会员专享自定义金额"),
    };

    /** A bank card; confirmed once the SMS code was right. */
    static final class Card {
        final int id;
        final long memId;
        final String acctNum;
        final String acctBank;
        final String mobile;
        final String thpinfo;
        boolean confirmed;

        Card(int id, long memId, String acctNum, String acctBank, String mobile, String thpinfo) {
            this.id = id;
            this.memId = memId;
            this.acctNum = acctNum;
            this.acctBank = acctBank;
            this.mobile = mobile;
            this.thpinfo = thpinfo;
        }
    }

    /** A withdrawal; state "0" waiting for review. */
    public static final class Withdrawal {
        public final long memId;
        public final String cashAmount;
        public final long beans;
        public final String createTime;
        public final String state = "0";

        Withdrawal(long memId, String cashAmount, long beans, String createTime) {
            this.memId = memId;
            this.cashAmount = cashAmount;
            this.beans = beans;
            this.createTime = createTime;
        }
    }

    /**
     * A line of a member's bean bill (kind null) or game bill (kind "S" game income, "J" game
     * rewards); beans below zero for spending.
     */
    public static final class BeanLog {
        public final long memId;
        public final String kind;
        public final long beans;
        public final String reason;
        public final long time;

        BeanLog(long memId, String kind, long beans, String reason, long time) {
            this.memId = memId;
            this.kind = kind;
            this.beans = beans;
            this.reason = reason;
            this.time = time;
        }
    }

    private static final List<Card> CARDS = new ArrayList<>();
    private static final List<Withdrawal> WITHDRAWALS = new ArrayList<>();
    private static final List<BeanLog> BEAN_LOGS = new ArrayList<>();
    private static final List<BeanLog> GAME_LOGS = new ArrayList<>();
    private static final Map<Long, String> WITHDRAW_DAYS = new HashMap<>();
    private static int nextCardId = 1;

    /** The stand-in's Alipay application that the authorisation requests name. */
    private static final String ALIPAY_APP_ID = "2021000000000001";

    private WalletRoutes() {
    }

    public static List<Withdrawal> withdrawals() {
        synchronized (Backend.store()) {
            return new ArrayList<>(WITHDRAWALS);
        }
    }

    /** Adds a line to the member's bean bill (call under the store's lock). */
    static void logBeans(Store store, Store.Account account, long beans, String reason) {
        BEAN_LOGS.add(new BeanLog(account.memId, null, beans, reason, store.now()));
    }

    /** Credits game income (kind "S") or a game reward ("J"), in beans, as a game's server reports it. */
    public static void awardGame(Store.Account account, String kind, long beans, String reason) {
        Store store = Backend.store();
        synchronized (store) {
            GAME_LOGS.add(new BeanLog(account.memId, kind, beans, reason, store.now()));
        }
    }

    /** The member's game income in beans. */
    public static long gameIncome(Store.Account account) {
        synchronized (Backend.store()) {
            return gameBeans(account, "S");
        }
    }

    /** The member's game income (kind "S") or game rewards ("J") in beans (call under the store's lock). */
    static long gameBeans(Store.Account account, String kind) {
        long beans = 0;
        for (BeanLog log : GAME_LOGS) {
            if (log.memId == account.memId && log.kind.equals(kind)) {
                beans += log.beans;
            }
        }
        return beans;
    }

    static void register() {
        Backend.store().onReset(() -> {
            CARDS.clear();
            WITHDRAWALS.clear();
            BEAN_LOGS.clear();
            GAME_LOGS.clear();
            WITHDRAW_DAYS.clear();
            nextCardId = 1;
        });

        // Card binding, step one: checks the card holder's data and sends a code to the phone.
        Backend.plain("/369GPM/bankcard/bind", (req, store) -> {
            Store.Account account = req.user();
            String acctNum = text(req, "acctNum");
            String mobile = text(req, "mobile");
            if (text(req, "acctName").isEmpty() || text(req, "acctCardNum").isEmpty() || text(req, "acctBank").isEmpty()) {
                throw new ApiException("02", "请填写持卡人信息");
            }
            if (!acctNum.matches("\\d{16,19}")) {
                throw new ApiException("02", "银行卡号不正确");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiException("02", "手机号码不正确");
            }
            if ("02".equals(req.str("acctType")) && (text(req, "cvv2").isEmpty() || text(req, "validDate").isEmpty())) {
                throw new ApiException("02", "请填写信用卡安全码和有效期");
            }
            synchronized (store) {
                for (Card card : CARDS) {
                    if (card.confirmed && card.memId == account.memId && card.acctNum.equals(acctNum)) {
                        throw new ApiException("02", "该银行卡已绑定");
                    }
                }
                Card card = new Card(nextCardId++, account.memId, acctNum, req.str("acctBank"), mobile,
                        Protocol.md5(account.memId + ":" + acctNum + ":" + store.now()));
                CARDS.add(card);
                store.sendSms(mobile);
                return Backend.ok(obj("bankCardId", card.id, "thpinfo", card.thpinfo));
            }
        });

        Backend.plain("/369GPM/bankcard/bindResend", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Card card = pending(account, req);
                store.sendSms(card.mobile);
                return Backend.ok(null);
            }
        });

        // Card binding, step two: the code sent to the card's phone confirms the card.
        Backend.plain("/369GPM/bankcard/bindConfirm", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Card card = pending(account, req);
                if (!store.useSmsCode(card.mobile, req.str("smsCode"))) {
                    throw new ApiException("02", "验证码错误");
                }
                card.confirmed = true;
                return Backend.ok(obj("bankCardId", card.id, "thpinfo", card.thpinfo));
            }
        });

        Backend.plain("/369GPM/bankcard/query", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Card card : CARDS) {
                    if (card.confirmed && card.memId == account.memId) {
                        list.add(obj("bankCardId", card.id, "bankName", card.acctBank, "acctNum", card.acctNum));
                    }
                }
                return Backend.ok(list);
            }
        });

        Backend.plain("/369GPM/bankcard/unbind", (req, store) -> {
            Store.Account account = req.user();
            int cardId = Json.intOf(req, "cardId", 0);
            synchronized (store) {
                if (!CARDS.removeIf(card -> card.id == cardId && card.memId == account.memId && card.confirmed)) {
                    throw new ApiException("02", "银行卡不存在");
                }
                return Backend.ok(null);
            }
        });

        // "成功" when the member has a phone number bound.
        Backend.plain("/369GPM/mobilePhone/getUsermobile", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                boolean bound = account.mobile != null && !account.mobile.isEmpty();
                return Backend.ok(bound ? "成功" : "未绑定");
            }
        });

        // 1: the phone bound to the account needs no further check before a withdrawal.
        Backend.plain("/369GPM/query/isShanYan", (req, store) -> {
            req.user();
            return Backend.ok(1);
        });

        // Withdrawal methods offered: 2 Alipay only.
        Backend.plain(Backend.apiPath() + "paytype/getpaytype",
                (req, store) -> Backend.ok(obj("msg", "", "pay_type", 2)));

        Backend.plain("/369GPM/query/memcard", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                double total = 0;
                for (Withdrawal withdrawal : WITHDRAWALS) {
                    if (withdrawal.memId == account.memId) {
                        total += Double.parseDouble(withdrawal.cashAmount);
                    }
                }
                return Backend.ok(obj("tatalAmount", Json.money(total), "cardRule", "",
                        "alipay", account.alipayAccount != null, "wxpay", false));
            }
        });

        Backend.plain("/369GPM/vip/isVip", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                return Backend.ok(obj("ret", true, "msg", isVip(store, account)));
            }
        });

        Backend.plain("/369GPM/vip/getWithdrawalLimit", (req, store) -> Backend.ok(
                obj("vipwithdrawMin", VIP_WITHDRAW_MIN, "vipwithdrawMax", VIP_WITHDRAW_MAX)));

        // -1: no free membership offered for invitations.
        Backend.plain("/369GPM/vip/isfreeVip", (req, store) -> Backend.ok(obj("msg", "-1")));

        // True once the member withdrew today.
        Backend.plain("/369GPM/withdraw/isWithdraw", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                return Backend.ok(obj("isWithdraw", store.today().toString().equals(WITHDRAW_DAYS.get(account.memId))));
            }
        });

        Backend.plain("/369GPM/withdraw/listCWithdrawConfig", (req, store) -> Backend.ok(obj("msg", tiers(false))));

        // The tiers open to everyone, for game income and rewards: titanBean is what they take of it.
        Backend.plain("/369GPM/withdraw/listSDKCWithdrawConfig", (req, store) -> Backend.ok(obj("msg", tiers(true))));

        // No new-member tier is offered.
        Backend.plain("/369GPM/redPacket/selectGetRedPacket",
                (req, store) -> Backend.ok(obj("msg", new ArrayList<>())));

        // The signed request with which the app asks Alipay for the member's authorisation (msg);
        // Alipay's answer never comes back here, as the sign-in stand-in cancels.
        Backend.plain("/369GPM/alipay/sign", (req, store) -> {
            Store.Account account = req.user();
            String info = "apiname=com.alipay.account.auth&app_id=" + ALIPAY_APP_ID
                    + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&sign_type=RSA2&target_id="
                    + account.memId + "_" + store.now();
            try {
                return Backend.ok(obj("msg", info + "&sign=" + java.net.URLEncoder.encode(Protocol.sign(info), "UTF-8")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // A withdrawal of beans, or of game income (gameType 1) or rewards (2), to the bound Alipay
        // account. The older withdrawal screen (TixianActivity) names no way (code) and no tier id,
        // only the amount of one of the tiers that query/quotas lists.
        Backend.plain("/369GPM/alipay/fund", (req, store) -> {
            Store.Account account = req.user();
            String id = text(req, "id");
            synchronized (store) {
                if (req.str("code") == null && id.isEmpty()) {
                    for (Tier tier : TIERS) {
                        id = tier.type == 0 && tier.money.equals(req.str("cashAmount")) ? String.valueOf(tier.id) : id;
                    }
                } else if (!"1".equals(req.str("code"))) {
                    throw new ApiException("02", "暂不支持该提现方式");
                }
                if (account.alipayAccount == null) {
                    throw new ApiException("02", "请先绑定支付宝");
                }
                String gameType = req.str("gameType");
                if ("1".equals(gameType) || "2".equals(gameType)) {
                    return gameWithdrawal(store, account, id, "1".equals(gameType) ? "S" : "J");
                }
                String cash;
                long beans;
                if (VIP_TIER_ID.equals(id)) {
                    if (!isVip(store, account)) {
                        throw new ApiException("02", "会员专享，请先开通会员");
                    }
                    int yuan = Json.intOf(req, "cashAmount", 0);
                    if (yuan < VIP_WITHDRAW_MIN || yuan > VIP_WITHDRAW_MAX) {
                        throw new ApiException("02", "提现金额需在" + VIP_WITHDRAW_MIN + "-" + VIP_WITHDRAW_MAX + "元之间");
                    }
                    cash = String.valueOf(yuan);
                    beans = (long) yuan * VIP_BEANS_PER_YUAN;
                } else {
                    Tier tier = null;
                    for (Tier candidate : TIERS) {
                        if (String.valueOf(candidate.id).equals(id) && candidate.type != 6) {
                            tier = candidate;
                        }
                    }
                    if (tier == null) {
                        throw new ApiException("02", "提现类型不存在");
                    }
                    if (tier.type == 1 && !isVip(store, account)) {
                        throw new ApiException("02", "会员专享，请先开通会员");
                    }
                    cash = tier.money;
                    beans = tier.beans;
                }
                if (account.beans < beans) {
                    throw new ApiException("02", "钛豆不足");
                }
                account.beans -= beans;
                WITHDRAWALS.add(new Withdrawal(account.memId, cash, beans, LocalDateTime.now(store.clock).format(TIME)));
                WITHDRAW_DAYS.put(account.memId, store.today().toString());
                logBeans(store, account, -beans, "提现" + cash + "元");
                return Backend.ok(obj("msg", "提现申请已提交，等待审核"));
            }
        });

        // The member's withdrawals, newest first.
        Backend.plain("/369GPM/query/withdrawFlow", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (int i = WITHDRAWALS.size() - 1; i >= 0; i--) {
                    Withdrawal withdrawal = WITHDRAWALS.get(i);
                    if (withdrawal.memId == account.memId) {
                        list.add(obj("cashAmount", withdrawal.cashAmount, "createTime", withdrawal.createTime,
                                "state", withdrawal.state));
                    }
                }
                return Backend.ok(list);
            }
        });

        // The member's bean bill, newest first, size lines a page; the bill's tabs of game income
        // (revenueType S) and game rewards (J) list the game bill's lines of that kind in yuan, the
        // tab of bean cards (M) lines of a kind that no route writes.
        Backend.plain("/369GPM/query/beanlogs", (req, store) -> {
            Store.Account account = req.user();
            String revenueType = req.str("revenueType");
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int size = Math.max(1, Json.intOf(req, "size", 15));
            synchronized (store) {
                List<BeanLog> lines = revenueType == null ? BEAN_LOGS : GAME_LOGS;
                List<Object> list = new ArrayList<>();
                for (int i = lines.size() - 1; i >= 0; i--) {
                    BeanLog log = lines.get(i);
                    if (log.memId == account.memId && java.util.Objects.equals(log.kind, revenueType)) {
                        list.add(obj("money", revenueType == null ? String.valueOf(log.beans)
                                        : Json.money((double) log.beans / Store.GOLD_CONVERT_RATE),
                                "recTime", time(store, log.time), "recReason", log.reason, "gameName", ""));
                    }
                }
                return Backend.ok(obj("count", list.size(), "list", Json.page(list, (page - 1) * size, size)));
            }
        });

        // The member's game bill: the game income and rewards credited, newest first, size lines a page.
        Backend.plain("/369GPM/query/SDKAllGameAward", (req, store) -> {
            Store.Account account = req.user();
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int size = Math.max(1, Json.intOf(req, "size", 15));
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (int i = GAME_LOGS.size() - 1; i >= 0; i--) {
                    BeanLog log = GAME_LOGS.get(i);
                    if (log.memId == account.memId && log.beans > 0) {
                        list.add(obj("recIntegral", String.valueOf(log.beans), "recTime", time(store, log.time),
                                "recReason", log.reason));
                    }
                }
                return Backend.ok(obj("count", list.size(), "msg", Json.page(list, (page - 1) * size, size)));
            }
        });

        // The balance and the beans earned today, this week and this month by the bill's lines; of
        // game income (revenueType S) or game rewards (J): the balance and the earnings in yuan; of
        // bean cards (goldStatistics, kind M): the total and the earnings in beans.
        Backend.Handler statistics = (req, store) -> {
            Store.Account account = req.user();
            String revenueType = req.path.endsWith("goldStatistics") ? "M" : req.str("revenueType");
            synchronized (store) {
                LocalDate today = store.today();
                LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                long day = 0;
                long week = 0;
                long month = 0;
                for (BeanLog log : revenueType == null ? BEAN_LOGS : GAME_LOGS) {
                    if (log.memId != account.memId || log.beans <= 0 || !java.util.Objects.equals(log.kind, revenueType)) {
                        continue;
                    }
                    LocalDate date = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(log.time), zone(store)).toLocalDate();
                    day += date.equals(today) ? log.beans : 0;
                    week += !date.isBefore(monday) ? log.beans : 0;
                    month += date.getYear() == today.getYear() && date.getMonth() == today.getMonth() ? log.beans : 0;
                }
                if ("M".equals(revenueType)) {
                    return Backend.ok(obj("totalBeans", String.valueOf(gameBeans(account, revenueType)), "todayBeans",
                            String.valueOf(day), "weekBeans", String.valueOf(week), "monthBeans", String.valueOf(month)));
                }
                if (revenueType != null) {
                    double rate = Store.GOLD_CONVERT_RATE;
                    return Backend.ok(obj("totalBeans", Json.money(gameBeans(account, revenueType) / rate),
                            "todayBeans", Json.money(day / rate), "weekBeans", Json.money(week / rate),
                            "monthBeans", Json.money(month / rate)));
                }
                return Backend.ok(obj("totalBeans", String.valueOf(account.beans), "todayBeans", String.valueOf(day),
                        "weekBeans", String.valueOf(week), "monthBeans", String.valueOf(month)));
            }
        };
        Backend.plain("/369GPM/query/beansStatistics", statistics);
        Backend.plain("/369GPM/query/goldStatistics", statistics);

        // data 1 when the number is bound to another member, who can receive a transfer.
        Backend.plain("/369GPM/query/isShanYanMobile", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Store.Account other = byMobile(store, text(req, "mobile"));
                if (other == null || other == account) {
                    return Backend.ok(other == null ? "该手机号未注册" : "不能转账给自己", 0);
                }
                return Backend.ok(1);
            }
        });

        // A transfer of game income (transferAccountsMemMoney yuan) to the member whose phone is tel;
        // both game bills record it.
        Backend.plain("/369GPM/redPacket/CMemTransferRecord", (req, store) -> {
            Store.Account account = req.user();
            double yuan;
            try {
                yuan = Double.parseDouble(text(req, "transferAccountsMemMoney"));
            } catch (NumberFormatException e) {
                throw new ApiException("02", "转账金额不正确");
            }
            long beans = Math.round(yuan * Store.GOLD_CONVERT_RATE);
            synchronized (store) {
                Store.Account other = byMobile(store, text(req, "tel"));
                if (other == null || other == account) {
                    throw new ApiException("02", other == null ? "该手机号未注册" : "不能转账给自己");
                }
                if (beans <= 0) {
                    throw new ApiException("02", "请输入大于0的转账金额");
                }
                if (gameBeans(account, "S") < beans) {
                    throw new ApiException("02", "您的游戏收益余额不足");
                }
                GAME_LOGS.add(new BeanLog(account.memId, "S", -beans, "转账给" + other.mobile, store.now()));
                GAME_LOGS.add(new BeanLog(other.memId, "S", beans, "收到" + account.mobile + "的转账", store.now()));
                return Backend.ok("success", null);
            }
        });

        // The tiers open to everyone, for the older withdrawal screen.
        Backend.plain("/369GPM/query/quotas", (req, store) -> {
            List<Object> buttons = new ArrayList<>();
            for (Tier tier : TIERS) {
                if (tier.type == 0) {
                    buttons.add(obj("money", tier.money, "titanBean", tier.beans));
                }
            }
            return Backend.ok(obj("buttons", buttons));
        });

        // The one-tap check of the bound phone: isVerify 0 when accessCode is the code last sent to
        // it, 1 when not, 2 when no phone is bound.
        Backend.plain("/369GPM/query/verifyMobile", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                int isVerify = account.mobile == null || account.mobile.isEmpty() ? 2
                        : store.useSmsCode(account.mobile, req.str("accessCode")) ? 0 : 1;
                return Backend.ok(obj("data", "{\"isVerify\":" + isVerify + "}"));
            }
        });

        // The new-member withdrawal is for a first withdrawal by a new-member tier (type 4), of
        // which none is offered.
        Backend.plain("/369GPM/alipay/firstPay", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                for (Withdrawal withdrawal : WITHDRAWALS) {
                    if (withdrawal.memId == account.memId) {
                        throw new ApiException("02", "新人提现仅限首次提现");
                    }
                }
                throw new ApiException("02", "提现类型不存在");
            }
        });

        // No free membership is offered (isfreeVip answers -1), so none is granted.
        Backend.plain("/369GPM/vip/freeVip", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                throw new ApiException("02", isVip(store, account) ? "您已是会员" : "暂无免费会员资格");
            }
        });
    }

    private static List<Object> tiers(boolean everyoneOnly) {
        List<Object> list = new ArrayList<>();
        for (Tier tier : TIERS) {
            if (!everyoneOnly || tier.type == 0) {
                list.add(obj("id", tier.id, "type", tier.type, "money", tier.money, "titanBean", String.valueOf(tier.beans),
                        "remarks", tier.remarks, "condition", "0"));
            }
        }
        return list;
    }

    /**
     * A withdrawal of game income (kind "S") or rewards ("J") by a tier open to everyone, taking its
     * beans from them (call under the store's lock).
     */
    private static Map<String, Object> gameWithdrawal(Store store, Store.Account account, String id, String kind)
            throws ApiException {
        for (Tier tier : TIERS) {
            if (tier.type == 0 && String.valueOf(tier.id).equals(id)) {
                if (gameBeans(account, kind) < tier.beans) {
                    throw new ApiException("02", "S".equals(kind) ? "您的游戏收益余额不足" : "您的游戏奖励余额不足");
                }
                GAME_LOGS.add(new BeanLog(account.memId, kind, -tier.beans, "提现" + tier.money + "元", store.now()));
                WITHDRAWALS.add(new Withdrawal(account.memId, tier.money, tier.beans, LocalDateTime.now(store.clock).format(TIME)));
                return Backend.ok(obj("msg", "提现申请已提交，等待审核"));
            }
        }
        throw new ApiException("02", "提现类型不存在");
    }

    /** The member whose phone is mobile, or null (call under the store's lock). */
    private static Store.Account byMobile(Store store, String mobile) {
        for (Store.Account other : store.accounts()) {
            if (!mobile.isEmpty() && mobile.equals(other.mobile)) {
                return other;
            }
        }
        return null;
    }

    static boolean isVip(Store store, Store.Account account) {
        return account.vipUntil > store.now();
    }

    /** The member's bound card of that id, or null (call under the store's lock). */
    static Card boundCard(Store.Account account, int cardId) {
        for (Card card : CARDS) {
            if (card.confirmed && card.id == cardId && card.memId == account.memId) {
                return card;
            }
        }
        return null;
    }

    private static Card pending(Store.Account account, Request req) throws ApiException {
        int cardId = Json.intOf(req, "cardId", 0);
        String thpinfo = req.str("thpInfo");
        for (Card card : CARDS) {
            if (card.id == cardId && card.memId == account.memId && card.thpinfo.equals(thpinfo)) {
                if (card.confirmed) {
                    throw new ApiException("02", "该银行卡已绑定");
                }
                return card;
            }
        }
        throw new ApiException("02", "请先获取验证码");
    }

    private static String text(Request req, String key) {
        String value = req.str(key);
        return value == null ? "" : value.trim();
    }

    private static ZoneId zone(Store store) {
        return store.clock.getZone();
    }

    private static String time(Store store, long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), zone(store)).format(TIME);
    }
}
