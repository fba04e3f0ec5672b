// Stand-in for the app's servers (not a library): the message centre's routes (the member's
// messages a page at a time, marking one read, deleting one), in the new protocol and the old one
// (the signed list and delete, and the detail page).
package backend;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Message routes: plain JSON calls (HttpParam) on API paths. The list answers MessageListResBean
 * {data: {count, data: [{id, title, readed, msg}]}}, newest first, "offset" messages a page;
 * readed is "1" once the member has read the message. A member sees the messages to all and to
 * them, less the ones they deleted; read and delete act on such a message only. The old list
 * (signed API) answers MessageRequestBean {count, list: [{msgid, type, title, content, readed}]}:
 * the messages are system messages (type "2"), readed "1" until read; its detail is a page that
 * the web view posts the signed request to, and opening it marks the message read.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register() {
        Backend.plain(Backend.apiPath() + "user/new_msg/list", (req, store) -> {
            Store.Account account = req.user();
            int page = Math.max(Json.intOf(req, "page", 1), 1);
            int size = Json.intOf(req, "offset", 20);
            if (size <= 0) {
                throw new ApiException("02", "每页条数有误");
            }
            synchronized (store) {
                List<Store.Message> mine = visible(store, account);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
                    Store.Message message = mine.get(i);
                    List<String> msg = new ArrayList<>();
                    msg.add(message.content);
                    rows.add(obj("id", message.id, "title", message.title,
                            "readed", account.readMessages.contains(message.id) ? "1" : "0", "msg", msg));
                }
                return Backend.ok(obj("count", mine.size(), "data", rows));
            }
        });

        Backend.plain(Backend.apiPath() + "user/new_msg/read", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Store.Message message = find(store, account, req.str("msgid"));
                account.readMessages.add(message.id);
            }
            return Backend.ok(null);
        });

        Backend.plain(Backend.apiPath() + "user/new_msg/del", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Store.Message message = find(store, account, req.str("msgid"));
                account.deletedMessages.add(message.id);
            }
            return Backend.ok("删除成功", null);
        });

        Backend.api("user/msg/list", (req, store) -> {
            Store.Account account = req.user();
            int page = Math.max(Json.intOf(req, "page", 1), 1);
            int size = Json.intOf(req, "offset", 20);
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                List<Store.Message> mine = "2".equals(req.str("type")) ? visible(store, account) : new ArrayList<>();
                for (Store.Message message : Json.page(mine, (page - 1) * size, size)) {
                    rows.add(obj("msgid", String.valueOf(message.id), "type", "2", "title", message.title,
                            "content", message.content, "readed", account.readMessages.contains(message.id) ? "2" : "1"));
                }
                return obj("count", mine.size(), "list", rows);
            }
        });

        Backend.api("user/msg/delete", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                for (Store.Message message : visible(store, account)) {
                    if (String.valueOf(message.id).equals(req.str("msgid"))) {
                        account.deletedMessages.add(message.id);
                        return Backend.reply("删除成功", null);
                    }
                }
            }
            throw new ApiException(400, "消息不存在");
        });

        Backend.plain(Backend.apiPath() + "user/msg/detail", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            String msgid;
            try {
                String authkey = Protocol.decryptKey(req.str("rsakey"));
                msgid = new JsonParser().parse(Protocol.authcodeDecode(req.str("responcedata"), authkey))
                        .getAsJsonObject().get("msgid").getAsString();
            } catch (Exception e) {
                return page("消息", "请求有误");
            }
            if (account == null) {
                return page("消息", "登录已失效，请重新登录");
            }
            synchronized (store) {
                try {
                    Store.Message message = find(store, account, msgid);
                    account.readMessages.add(message.id);
                    return page(message.title, message.content);
                } catch (ApiException e) {
                    return page("消息", e.getMessage());
                }
            }
        });
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    /** The member's messages, newest first. */
    private static List<Store.Message> visible(Store store, Store.Account account) {
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message message : store.messages) {
            if ((message.memId == 0 || message.memId == account.memId)
                    && !account.deletedMessages.contains(message.id)) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> Long.compare(b.id, a.id));
        return mine;
    }

    private static Store.Message find(Store store, Store.Account account, String msgid) throws ApiException {
        for (Store.Message message : visible(store, account)) {
            if (String.valueOf(message.id).equals(msgid)) {
                return message;
            }
        }
        throw new ApiException("02", "消息不存在");
    }
}
