// Stand-in for the app's servers (not a library): the routes of the invite-friends task screens (the
// activity's start, its reward tiers, what the member earned by invites, reminding friends to
// withdraw, and writing a friend's code on the older invite screen).
package backend;

import java.util.Arrays;
import java.util.List;

import static backend.Json.obj;

/**
 * Invite task routes. Replies follow ActivityTimeModel {data: text}, RewardModel {data:
 * [{rewardName, rewardDesc}]}, MyProfitModel {data: {friendsNum, haveProfit, estimateProfit,
 * gameProfit}}, InvitationRewardModel {data: text}, InviteAmountModel {data: {beans, ptb}} and
 * BaseModel. The rewards are those of the tasks "邀请好友" (S0007) and "填写邀请码" (S0024); the
 * invitations are InviteRoutes'. A reminder to withdraw goes to each friend as a message.
 */
final class InviteTaskRoutes {
    /** When the invite activity started. */
    static final String ACTIVITY_START = "2024-01-01 00:00:00";

    private InviteTaskRoutes() {
    }

    static void register() {
        Backend.plain("/3699Task/query/activityTime", (req, store) -> Backend.ok(ACTIVITY_START));

        Backend.plain("/3699Task/mainTask/query/invitationConfig", (req, store) -> {
            long invite = InviteRoutes.reward(store, "S0007");
            long write = InviteRoutes.reward(store, "S0024");
            return Backend.ok(Arrays.asList(
                    obj("rewardName", "邀请好友", "rewardDesc", "好友填写你的邀请码，你得" + invite + "钛豆"),
                    obj("rewardName", "好友奖励", "rewardDesc", "好友填写邀请码即得" + write + "钛豆"),
                    obj("rewardName", "不限人数", "rewardDesc", "每邀请一位好友都得" + invite + "钛豆")));
        });

        // friendsNum: the member's invited friends; haveProfit: the beans they brought; estimateProfit:
        // that plus the next friend's; gameProfit: the beans the friends hold.
        Backend.plain("/3699Task/query/myProfit", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                List<InviteRoutes.Invite> invites = InviteRoutes.invitesBy(account.memId);
                long have = 0;
                long game = 0;
                for (InviteRoutes.Invite invite : invites) {
                    have += invite.inviterBeans;
                    game += store.byMemId(invite.friend).beans;
                }
                return Backend.ok(obj("friendsNum", invites.size(), "haveProfit", String.valueOf(have),
                        "estimateProfit", String.valueOf(have + InviteRoutes.reward(store, "S0007")), "gameProfit", String.valueOf(game)));
            }
        });

        Backend.plain("/3699Task/mainTask/query/whyGetCash", (req, store) -> Backend.ok(String.valueOf(InviteRoutes.reward(store, "S0007"))));

        // Reminds each invited friend by a message to withdraw.
        Backend.plain("/369GPM/notice/friendWithdrawal", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                List<InviteRoutes.Invite> invites = InviteRoutes.invitesBy(account.memId);
                if (invites.isEmpty()) {
                    throw new ApiException("02", "暂无好友可提醒");
                }
                long id = 0;
                for (Store.Message message : store.messages) {
                    id = Math.max(id, message.id);
                }
                for (InviteRoutes.Invite invite : invites) {
                    store.messages.add(new Store.Message(++id, invite.friend, "提现提醒",
                            "你的好友" + account.nickname + "提醒你：钛豆可以提现啦，快去看看吧"));
                }
                return Backend.ok("已提醒" + invites.size() + "位好友", null);
            }
        });

        Backend.plain("/369GPM/submit/invcode", (req, store) -> {
            Store.Account account = req.user();
            return Backend.ok("邀请码填写成功", obj("rewardBean", InviteRoutes.writeCode(store, account, req.str("invcode"))));
        });

        // The beans the member earned by invites; no coins are paid for invites.
        Backend.plain("/369GPM/query/invites", (req, store) -> {
            Store.Account account = req.user();
            long beans = 0;
            for (InviteRoutes.Invite invite : InviteRoutes.invitesBy(account.memId)) {
                beans += invite.inviterBeans;
            }
            return Backend.ok(obj("beans", String.valueOf(beans), "ptb", "0"));
        });
    }
}
