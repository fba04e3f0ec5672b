// Stand-in for the app's servers (not a library): small helpers the tab routes share to read
// request values and build reply objects.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {

    private Json() {
    }

    /**
     * An ordered JSON object from key, value pairs, e.g. obj("cnt", 3).
     */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * The member who sent the request, or null when it came without a login token (a logged-out
     * user); a token that is no longer valid gets the session-ended refusal.
     */
    static Store.Account caller(Request req) throws ApiException {
        String token = req.header("userToken");
        if (token == null || token.isEmpty()) {
            token = req.form().get("user_token");
        }
        if (token == null || token.isEmpty()) {
            return null;
        }
        return req.user();
    }

    /**
     * A whole number of the request, def when absent or no number.
     */
    static int intOf(Request req, String key, int def) {
        String value = req.str(key);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The items from offset on, at most count of them (all when count is 0 or less).
     */
    static <T> List<T> page(List<T> list, int offset, int count) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        return new ArrayList<>(list.subList(from, to));
    }

    /**
     * Yuan with two decimals, e.g. "0.30".
     */
    static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    /**
     * A number as plain text without trailing zeros, e.g. 12.50 gives "12.5", 3.0 gives "3".
     */
    static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
