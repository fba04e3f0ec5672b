// Stand-in for the app's servers (not a library): one request as the handlers see it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * A request. For an API route, json() is the decoded request JSON and form() the plain form
 * fields (app_id, user_token, ...); for a plain route, json() is the JSON body (or an object of
 * the form fields when the body is a form) and query() the URL's query parameters.
 */
public final class Request {

    /** A file of a multipart body: its field name, content type (null when not sent) and bytes. */
    public static final class Part {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String host;
    /** Path as sent, with runs of '/' made one; for API routes, the API name such as "user/login". */
    public final String path;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final Map<String, String> headers;
    private final JsonObject json;
    private final String body;
    private final Part file;
    private final Store store;
    private final boolean api;

    Request(boolean api, String method, String host, String path, Map<String, String> query, Map<String, String> form,
            Map<String, String> headers, JsonObject json, String body, Part file, Store store) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.form = form;
        this.headers = headers;
        this.json = json;
        this.body = body;
        this.file = file;
        this.store = store;
        this.api = api;
    }

    public JsonObject json() {
        return json;
    }

    /**
     * A value of the request JSON as text, then of the form, then of the query; null when absent.
     */
    public String str(String key) {
        JsonElement value = json.get(key);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        if (form.containsKey(key)) {
            return form.get(key);
        }
        return query.get(key);
    }

    public Map<String, String> query() {
        return Collections.unmodifiableMap(query);
    }

    public Map<String, String> form() {
        return Collections.unmodifiableMap(form);
    }

    /**
     * A request header, by name in any case; null when absent.
     */
    public String header(String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public String body() {
        return body;
    }

    /** The file part of a multipart body, or null. */
    public Part file() {
        return file;
    }

    /**
     * The logged-in member: by the form field user_token (API routes) or the header userToken
     * (plain routes). Throws the session-ended refusal (API code 1002, plain result "10010") when
     * the token is missing or no longer valid.
     */
    public Store.Account user() throws ApiException {
        Store.Account account = userOrNull();
        if (account == null) {
            throw api ? new ApiException(1002, "登录已失效，请重新登录") : new ApiException("10010", "登录已失效，请重新登录");
        }
        return account;
    }

    /**
     * The logged-in member, or null.
     */
    public Store.Account userOrNull() {
        String token = api ? form.get("user_token") : header("userToken");
        return store.byToken(token);
    }
}
