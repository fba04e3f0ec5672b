// Stand-in for the app's servers (not a library): the coin top-up by a bound bank card (apply with an
// SMS code to the card's phone, send the code again, confirm), whose order stays unpaid.
package backend;

import java.util.HashMap;
import java.util.Map;

import static backend.Json.obj;

/**
 * Card payment routes, plain JSON calls (HttpParam + HttpCallbackUtil). Replies follow
 * UnionPayModel {code, mobile, recordId, thpinfo}: code 2 asks for the SMS code sent to the card's
 * phone (mobile is its last four digits). The bank never reports a payment here, so a confirmed
 * code leaves the order unpaid and no coins are added.
 */
final class CardPayRoutes {
    /** The highest amount the top-up takes, in yuan. */
    static final int MAX_AMOUNT = 50000;

    /** A top-up waiting for its SMS code. */
    private static final class Pending {
        final VipRoutes.Order order;
        final String mobile;
        final String thpinfo;

        Pending(VipRoutes.Order order, String mobile, String thpinfo) {
            this.order = order;
            this.mobile = mobile;
            this.thpinfo = thpinfo;
        }
    }

    /** Pending top-ups by their order id. */
    private static final Map<String, Pending> PENDING = new HashMap<>();

    private CardPayRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                PENDING.clear();
            }
        });

        Backend.plain("/369GPM/pay/apply", (req, store) -> {
            Store.Account account = req.user();
            int amount = Json.intOf(req, "amount", 0);
            synchronized (store) {
                WalletRoutes.Card card = WalletRoutes.boundCard(account, Json.intOf(req, "cardId", 0));
                if (card == null) {
                    throw new ApiException("02", "请先绑定银行卡");
                }
                if (amount <= 0 || amount > MAX_AMOUNT) {
                    throw new ApiException("02", "充值金额需在1-" + MAX_AMOUNT + "元之间");
                }
                VipRoutes.Order order = VipRoutes.order('U', account, VipRoutes.TOP_UP, String.valueOf(amount));
                Pending pending = new Pending(order, card.mobile, Protocol.md5(order.orderId + ":" + card.thpinfo));
                PENDING.put(order.orderId, pending);
                store.sendSms(card.mobile);
                return Backend.ok(answer(pending));
            }
        });

        Backend.plain("/369GPM/pay/resend", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Pending pending = pending(account, req);
                store.sendSms(pending.mobile);
                return Backend.ok(answer(pending));
            }
        });

        // A right code is all the stand-in can check: the bank's debit never comes, so the order
        // stays unpaid.
        Backend.plain("/369GPM/pay/confirm", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Pending pending = pending(account, req);
                if (!store.useSmsCode(pending.mobile, req.str("smsCode"))) {
                    throw new ApiException("02", "验证码错误");
                }
                PENDING.remove(pending.order.orderId);
                throw new ApiException("02", "银行未确认扣款，订单" + pending.order.orderId + "未支付");
            }
        });
    }

    private static Map<String, Object> answer(Pending pending) {
        return obj("code", 2, "mobile", pending.mobile.substring(pending.mobile.length() - 4),
                "recordId", pending.order.orderId, "thpinfo", pending.thpinfo);
    }

    /** The caller's top-up named by recordId and thpinfo (call under the store's lock). */
    private static Pending pending(Store.Account account, Request req) throws ApiException {
        Pending pending = PENDING.get(req.str("recordId"));
        if (pending == null || pending.order.memId != account.memId || !pending.thpinfo.equals(req.str("thpinfo"))) {
            throw new ApiException("02", "订单不存在或已结束");
        }
        return pending;
    }
}
