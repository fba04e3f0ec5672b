// Stand-in for the app's servers (not a library): what a member tells the servers about themself (the
// interest tags chosen before signing up, and a wish for goods the shop lacks).
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Member note routes. Replies follow BaseModel and WantBuyModel. Tags come as a list of {id}; a
 * member's later tags replace the earlier ones. A wish is kept with its member.
 */
final class MemberNoteRoutes {
    /** The longest wish taken. */
    static final int WISH_MAX = 200;

    /** Member id to tag ids. */
    private static final Map<Long, List<String>> TAGS = new HashMap<>();
    /** Member id to wishes, in the order they came. */
    private static final Map<Long, List<String>> WISHES = new HashMap<>();

    private MemberNoteRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                TAGS.clear();
                WISHES.clear();
            }
        });

        Backend.plain("/369GPM/submit/memTag", (req, store) -> {
            Store.Account account = req.user();
            List<String> ids = new ArrayList<>();
            JsonElement tags = req.json().get("tags");
            if (tags == null || !tags.isJsonArray() || tags.getAsJsonArray().size() == 0) {
                throw new ApiException("02", "请选择标签");
            }
            for (JsonElement tag : tags.getAsJsonArray()) {
                JsonElement id = tag.isJsonObject() ? tag.getAsJsonObject().get("id") : null;
                if (id == null || id.isJsonNull()) {
                    throw new ApiException("02", "标签有误");
                }
                ids.add(id.getAsString());
            }
            synchronized (store) {
                TAGS.put(account.memId, ids);
                return Backend.ok(null);
            }
        });

        Backend.plain("/369GPM/submit/want", (req, store) -> {
            Store.Account account = req.user();
            String content = req.str("content") == null ? "" : req.str("content").trim();
            if (content.isEmpty()) {
                throw new ApiException("02", "预购信息不能为空");
            }
            if (content.length() > WISH_MAX) {
                throw new ApiException("02", "预购信息不能超过" + WISH_MAX + "字");
            }
            synchronized (store) {
                WISHES.computeIfAbsent(account.memId, k -> new ArrayList<>()).add(content);
                return Backend.ok("提交成功", null);
            }
        });
    }
}
