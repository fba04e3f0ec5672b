// Stand-in for the app's servers (not a library): the mine tab's routes (exchange switch and
// rates, help contacts, VIP state, the daily red packet, the coin balance, the bill's exchange
// entries, the game currency list and the platform agreement page).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Json.obj;

/**
 * Mine routes. Two of them are plain JSON calls on API paths (index/ptb_change, user/vip), sent
 * with HttpParam rather than HttpParamsBuild. Replies follow TailGuangGaoBean {status},
 * RechargeBean, HelpInfoBean {qq, tel}, isVipModel {vip}, EveryHongbao {msg: {money}},
 * zigeModel, ShowTaidouBtnBean {key: [{name, status}]} and GameMoneyList {data: {count, list:
 * [{gameid, gamename, icon, remain}]}}.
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

        // The bill's two exchange entries, on (status 1) while beans and coins can be exchanged.
        Backend.api("user/an", (req, store) -> {
            synchronized (store) {
                int status = store.exchangeOpen ? 1 : 0;
                return obj("key", Arrays.asList(obj("name", "钛豆兑换", "status", status),
                        obj("name", "兑换钛币", "status", status)));
            }
        });

        // The member's game currency in each catalogue game of "我的游戏", "offset" games a page;
        // no route sells game currency, so each balance is 0. A GET with user_token in the query.
        Backend.plain(Backend.apiPath() + "user/game/gmlist", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return obj("code", 1002, "msg", "登录已失效，请重新登录");
            }
            int page = Math.max(1, Json.intOf(req, "page", 1));
            int size = Json.intOf(req, "offset", 20);
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.MyGame mine : account.myGames) {
                    Store.Game game = mine.gameId == 0 || mine.isDel != 0 ? null : store.game(mine.gameId);
                    if (game != null) {
                        list.add(obj("gameid", String.valueOf(game.id), "gamename", game.name,
                                "icon", GameRoutes.IMAGE_HOST + game.icon, "remain", "0"));
                    }
                }
                return obj("code", 200, "msg", "成功", "data",
                        obj("count", list.size(), "list", Json.page(list, (page - 1) * size, size)));
            }
        });

        // The platform agreement, a page that names the help contacts.
        Backend.plain(Backend.apiPath() + "agreement/platagreement", (req, store) ->
                "<html><head><meta charset=\"utf-8\"><title>平台协议</title></head><body><h3>平台协议</h3>"
                        + "<p>使用本平台即表示您同意遵守平台规则。如有疑问，请联系客服QQ "
                        + String.join("、", Store.HELP_QQ) + "，或拨打 " + Store.HELP_TEL + "。</p></body></html>");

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
