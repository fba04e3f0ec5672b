// Stand-in for the app's servers (not a library): the invite routes (invite rules, share details,
// writing a friend's invite code, the friend lists, the withdrawal-account check that opens the
// invite screen and the shop's exchange, the count of friends that a withdrawal tier asks for).
package backend;

import com.game.sdk.util.MD5;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Invite routes. Replies follow InviteRuleResBean (list of {type, poition, title, value}: type "0"
 * for the invite screen, position "1" rules and "2" the friend's reward; type "1" for the screen
 * where a code is written), ShareResultBean, InvitationRewardModel, BaseModel, PublicFriendModel
 * with FriendList, PublicModel with FriendModel, and RenzhengModel. A member's invite code is
 * MD5.createCode(memId), as the app shows it. Writing a friend's code does the task "填写邀请码"
 * (questNum S0024) of the writer, who gets its beans; the owner of the code gets the beans of the
 * task "邀请好友" (S0007) for each friend.
 */
final class InviteRoutes {
    /** taskid the app sends when a code is written. */
    static final String WRITE_CODE_TASK = "18";

    /** One invitation: who wrote whose code, when, and what the owner of the code earned. */
    static final class Invite {
        final long inviter;
        final long friend;
        final String date;
        final long inviterBeans;

        Invite(long inviter, long friend, String date, long inviterBeans) {
            this.inviter = inviter;
            this.friend = friend;
            this.date = date;
            this.inviterBeans = inviterBeans;
        }
    }

    /** Invitations by the friend's member id, in the order they were made. */
    private static final Map<Long, Invite> INVITES = new LinkedHashMap<>();

    private InviteRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (INVITES) {
                INVITES.clear();
            }
        });

        Backend.plain(Backend.apiPath() + "invitation/rule", (req, store) -> {
            long inviteReward = reward(store, "S0007");
            long writeReward = reward(store, "S0024");
            List<Object> list = new ArrayList<>();
            list.add(obj("type", "0", "poition", "1", "title", "邀请规则",
                    "value", "好友填写你的邀请码后，你可获得" + inviteReward + "钛豆"));
            list.add(obj("type", "0", "poition", "2", "title", "好友奖励",
                    "value", "好友填写你的邀请码即可获得" + writeReward + "钛豆"));
            list.add(obj("type", "1", "poition", "1", "title", "填写规则",
                    "value", "每个账号可填写一次好友的邀请码，填写后获得" + writeReward + "钛豆，不能填写自己的邀请码"));
            return Backend.ok(obj("list", list));
        });

        // Share details of the logged-in member (user_token among the common parameters): the
        // page carries the member's invite code.
        Backend.plain(Backend.apiPath() + "share/detail", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return obj("code", 1002, "msg", "登录已失效，请重新登录");
            }
            String code = MD5.createCode(account.memId);
            return obj("code", 200, "msg", "成功", "data", obj(
                    "url", "https://share.example/invite.html?code=" + code,
                    "title", account.nickname + "邀请你一起玩游戏",
                    "sharetext", "填写我的邀请码" + code + "，领取" + reward(store, "S0024") + "钛豆"));
        });

        // The beans a member gets for writing a friend's code.
        Backend.plain("/3699Task/mainTask/query/invitationReward",
                (req, store) -> Backend.ok(String.valueOf(reward(store, "S0024"))));

        Backend.plain("/3699Task/submit/finishTask", (req, store) -> {
            Store.Account account = req.user();
            if (!WRITE_CODE_TASK.equals(req.str("taskid"))) {
                throw new ApiException("02", "任务不存在");
            }
            return Backend.ok("邀请码填写成功", obj("rewardBean", writeCode(store, account, req.str("invcode"))));
        });

        // The logged-in member's friends, page (from 1) of size, with what the member earned; a
        // portrait as its path on the image host that the list puts before it.
        Backend.plain("/369GPM/query/friends", (req, store) -> {
            Store.Account account = req.user();
            int size = Math.max(1, Json.intOf(req, "size", 20));
            int page = Math.max(1, Json.intOf(req, "page", 1));
            synchronized (store) {
                List<Object> friends = new ArrayList<>();
                long total = 0;
                synchronized (INVITES) {
                    for (Invite invite : INVITES.values()) {
                        if (invite.inviter != account.memId) {
                            continue;
                        }
                        Store.Account friend = store.byMemId(invite.friend);
                        total += invite.inviterBeans;
                        friends.add(obj("nickname", friend.nickname,
                                "portrait", friend.portrait == null ? "" : java.net.URI.create(friend.portrait).getPath(),
                                "userStatus", 0, "friendsGameBeans", friend.beans,
                                "myIncomeBeans", invite.inviterBeans, "date", invite.date));
                    }
                }
                return Backend.ok(obj("myTotalIncomeBeans", String.valueOf(total), "totalFriends", friends.size(),
                        "list", Json.page(friends, (page - 1) * size, size)));
            }
        });

        // The number of friends who wrote the member's code (msg), as text.
        Backend.plain("/369GPM/query/parentFriends", (req, store) -> {
            Store.Account account = req.user();
            synchronized (INVITES) {
                int count = 0;
                for (Invite invite : INVITES.values()) {
                    count += invite.inviter == account.memId ? 1 : 0;
                }
                return Backend.ok(obj("msg", String.valueOf(count)));
            }
        });

        // The older friends screen asks game.platform.example: data the logged-in member's friends
        // as FriendModel (id, nickname, portrait path, the friend's games in "我的游戏"), page offset
        // (from 0) of page rows.
        Backend.plain("game.platform.example", "/369GPM/query/friends", (req, store) -> {
            Store.Account account = req.user();
            int size = Math.max(1, Json.intOf(req, "page", 20));
            int offset = Math.max(0, Json.intOf(req, "offset", 0));
            synchronized (store) {
                List<Object> friends = new ArrayList<>();
                synchronized (INVITES) {
                    for (Invite invite : INVITES.values()) {
                        if (invite.inviter != account.memId) {
                            continue;
                        }
                        Store.Account friend = store.byMemId(invite.friend);
                        List<Object> games = new ArrayList<>();
                        for (Store.MyGame mine : friend.myGames) {
                            Store.Game game = store.game(mine.gameId);
                            if (mine.isDel == 0) {
                                games.add(obj("id", mine.gameId, "name", mine.gameName, "icon", game == null ? "" : game.icon));
                            }
                        }
                        friends.add(obj("id", friend.memId, "nickname", friend.nickname,
                                "portrait", friend.portrait == null ? "" : java.net.URI.create(friend.portrait).getPath(),
                                "memGames", games));
                    }
                }
                return Backend.ok(Json.page(friends, offset * size, size));
            }
        });

        // ret: the member has bound a withdrawal account (the invite screen and the shop's
        // exchange open only then).
        Backend.plain("/369GPM/query/userAuth", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                boolean bound = account.alipayAccount != null && !account.alipayAccount.isEmpty();
                return Backend.ok(obj("ret", bound, "msg", false));
            }
        });
    }

    /**
     * The member writes a friend's invite code (the task "填写邀请码"): the writer gets its beans,
     * the code's owner the beans of "邀请好友". Returns the writer's beans.
     */
    static long writeCode(Store store, Store.Account account, String code) throws ApiException {
        code = code == null ? "" : code.trim().toUpperCase();
        if (code.isEmpty()) {
            throw new ApiException("02", "请输入邀请码");
        }
        synchronized (store) {
            Store.Account inviter = null;
            for (Store.Account other : store.accounts()) {
                if (MD5.createCode(other.memId).equals(code)) {
                    inviter = other;
                }
            }
            if (inviter == null) {
                throw new ApiException("02", "邀请码不存在");
            }
            if (inviter == account) {
                throw new ApiException("02", "不能填写自己的邀请码");
            }
            synchronized (INVITES) {
                if (INVITES.containsKey(account.memId)) {
                    throw new ApiException("02", "您已填写过邀请码");
                }
                Store.Task writeTask = task(store, "S0024");
                long writeReward = writeTask == null ? 0 : writeTask.reward;
                long inviteReward = reward(store, "S0007");
                String today = store.today().toString();
                if (writeTask != null) {
                    account.tasksDone.put(writeTask.id, today);
                }
                account.beans += writeReward;
                inviter.beans += inviteReward;
                INVITES.put(account.memId, new Invite(inviter.memId, account.memId, today, inviteReward));
                return writeReward;
            }
        }
    }

    /** The invitations of the code's owner inviter, in the order they were made. */
    static List<Invite> invitesBy(long inviter) {
        List<Invite> list = new ArrayList<>();
        synchronized (INVITES) {
            for (Invite invite : INVITES.values()) {
                if (invite.inviter == inviter) {
                    list.add(invite);
                }
            }
        }
        return list;
    }

    private static Store.Task task(Store store, String questNum) {
        synchronized (store) {
            for (Store.Task task : store.tasks) {
                if (task.questNum.equals(questNum)) {
                    return task;
                }
            }
            return null;
        }
    }

    static long reward(Store store, String questNum) {
        Store.Task task = task(store, questNum);
        return task == null ? 0 : task.reward;
    }
}
