// Stand-in for the app's servers (not a library): the mine tab's routes (exchange switch and
// rates, help contacts, VIP state, the daily red packet, the coin balance).
package backend;

import static backend.Json.obj;

/**
 * Mine routes. Two of them are plain JSON calls on API paths (index/ptb_change, user/vip), sent
 * with HttpParam rather than HttpParamsBuild. Replies follow TailGuangGaoBean {status},
 * RechargeBean, HelpInfoBean {qq, tel}, isVipModel {vip}, EveryHongbao {msg: {money}} and
 * zigeModel.
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register() {
        // "1" while beans can be exchanged for coins.
        Backend.plain(Backend.apiPath() + "index/ptb_change", (req, store) -> {
            synchronized (store) {
                return Backend.ok(obj("status", store.exchangeOpen ? "1" : "0"));
            }
        });

        Backend.plain("/369GPM/mem/exchange/rate", (req, store) -> {
            String num = req.str("num");
            synchronized (store) {
                for (Store.ExchangeRate rate : store.exchangeRates) {
                    if (rate.num.equals(num)) {
                        return Backend.ok(obj("id", rate.id, "num", rate.num, "name", rate.name, "rate", rate.rate,
                                "desor", rate.desor, "update_time", store.now() / 1000));
                    }
                }
            }
            throw new ApiException("02", "兑换类型不存在");
        });

        Backend.api("system/get_help_info", (req, store) -> obj("qq", Store.HELP_QQ, "tel", Store.HELP_TEL));

        Backend.plain(Backend.apiPath() + "user/vip", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                return Backend.ok(obj("vip", account.vipUntil > store.now()));
            }
        });

        // Today's red packet until taken today.
        Backend.plain("/369GPM/recycle/SDKForToDay", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                boolean taken = store.today().toString().equals(account.dailyPacketDay);
                return Backend.ok(obj("msg", obj("money", taken ? "0.00" : Store.DAILY_RED_PACKET)));
            }
        });

        // The coin balance (msg), the beans with what they are worth in yuan, and in yuan what the
        // game income (shopSDK) and game rewards (withdrawalSdk) are worth.
        Backend.plain("/369GPM/query/SDKGameAward", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                return Backend.ok(obj("msg", Json.plain(account.ptb),
                        "withdrawalAmount", Json.money((double) account.beans / Store.GOLD_CONVERT_RATE),
                        "balanceOfGoldCOINS", String.valueOf(account.beans),
                        "shopSDK", Json.money((double) WalletRoutes.gameBeans(account, "S") / Store.GOLD_CONVERT_RATE),
                        "withdrawalSdk", Json.money((double) WalletRoutes.gameBeans(account, "J") / Store.GOLD_CONVERT_RATE)));
            }
        });
    }
}
