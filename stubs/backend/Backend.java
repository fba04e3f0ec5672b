// Stand-in for the app's servers (not a library): an in-process HTTP/HTTPS server on the loopback
// address that answers the app's three kinds of calls from the state in Store. Tests and the start
// command call Backend.start(); routes are added with Backend.api(...) and Backend.plain(...).
package backend;

import com.game.sdk.SdkConstant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server stand-in. Three kinds of call, told apart by path:
 * <ol>
 * <li>API calls: paths under the path of SdkConstant.BASE_URL + BASE_SUFFIX_URL (e.g.
 * /api/v7/user/login), sent by HttpParamsBuild. The request JSON is decoded (rsakey with the
 * private key, responcedata with authcode), the handler's result becomes the reply
 * {code:200, msg, data} where data = authcode({sign, responcedata}) and responcedata is the
 * result as JSON text, signed with the private key. A refusal is {code, msg} without data.
 * Register with {@code Backend.api("user/login", (req, store) -> ...)}.</li>
 * <li>Plain JSON calls (HttpParam + HttpCallbackUtil) and Retrofit calls (NetApi, Life369API):
 * any other path, e.g. /369GPM/User/getById on any host. The handler returns the whole reply
 * (usually {@code Backend.ok(data)} = {result:"01", message, data}); a refusal is
 * {result: code, message}; a Request.Part answer goes out as its bytes with its content type. A multipart/form-data body gives the form fields and its
 * file part (Request.file()). Register with
 * {@code Backend.plain("/369GPM/User/getById", ...)}, or with a host first when two hosts answer
 * one path differently.</li>
 * </ol>
 * A path with no route gets HTTP 404. Routes registered later replace earlier ones.
 *
 * start() binds HTTP on port 80 and, when the system property backend.keystore names a PKCS12
 * key store (password: backend.storepass, default "changeit"), HTTPS on port 443, both on the
 * loopback address. The host names reach it through the JVM's host file setting
 * (jdk.net.hosts.file) and the certificate through its trust store.
 */
public final class Backend {

    /**
     * A route: computes the answer from the request and the state, or throws ApiException.
     */
    public interface Handler {
        Object handle(Request req, Store store) throws ApiException;
    }

    /**
     * An API route's answer with a message of its own (plain data gets "成功").
     */
    public static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Store STORE = new Store();
    private static final Map<String, Handler> API_ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Handler> PLAIN_ROUTES = new ConcurrentHashMap<>();

    private static HttpServer httpServer;
    private static HttpsServer httpsServer;

    static {
        UserRoutes.register();
        HomeRoutes.register();
        MyGameRoutes.register();
        TaskRoutes.register();
        ShopRoutes.register();
        MineRoutes.register();
        InviteRoutes.register();
        ShopOrderRoutes.register();
        ProfileRoutes.register();
        MessageRoutes.register();
        WelfareRoutes.register();
        DownloadRoutes.register();
        UpdateRoutes.register();
        WhiteListRoutes.register();
        ContentRoutes.register();
        LoginRoutes.register();
        GameRoutes.register();
        DealRoutes.register();
        WalletRoutes.register();
        VipRoutes.register();
        EarnRoutes.register();
        GiftRoutes.register();
        RedPacketRoutes.register();
        CollectionCodeRoutes.register();
        AdRoutes.register();
        RetrieveRoutes.register();
        InviteTaskRoutes.register();
        VipTaskRoutes.register();
        VideoFlowRoutes.register();
        MemberNoteRoutes.register();
        CardPayRoutes.register();
        CreditRoutes.register();
    }

    private Backend() {
    }

    public static Store store() {
        return STORE;
    }

    /**
     * Registers an API route by its name after the API path, e.g. "user/login".
     */
    public static void api(String name, Handler handler) {
        API_ROUTES.put(trimSlashes(name), handler);
    }

    /**
     * Registers a plain route by its path, e.g. "/369GPM/User/getById", for every host.
     */
    public static void plain(String path, Handler handler) {
        PLAIN_ROUTES.put(normalize(path), handler);
    }

    /**
     * Registers a plain route for one host only; it wins over a route for every host.
     */
    public static void plain(String host, String path, Handler handler) {
        PLAIN_ROUTES.put(host.toLowerCase() + normalize(path), handler);
    }

    /**
     * {result:"01", message:"成功", data} (data left out when null).
     */
    public static Map<String, Object> ok(Object data) {
        return ok("成功", data);
    }

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", "01");
        reply.put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    /**
     * An API answer with its own message.
     */
    public static Reply reply(String msg, Object data) {
        return new Reply(msg, data);
    }

    /**
     * Starts the servers once; later calls do nothing.
     */
    public static synchronized void start() {
        if (httpServer != null) {
            return;
        }
        try {
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend");
                thread.setDaemon(true);
                return thread;
            });
            // Listens where the host file points the app's names (the loopback address).
            InetAddress loopback = InetAddress.getByName(URI.create(SdkConstant.BASE_URL).getHost());
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            http.createContext("/", DISPATCH);
            http.setExecutor(executor);
            String keystore = System.getProperty("backend.keystore");
            HttpsServer https = null;
            if (keystore != null && !keystore.isEmpty()) {
                char[] password = System.getProperty("backend.storepass", "changeit").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keystore)) {
                    ks.load(in, password);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, password);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", DISPATCH);
                https.setExecutor(executor);
            }
            http.start();
            if (https != null) {
                https.start();
            }
            httpServer = http;
            httpsServer = https;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    /**
     * The path that API names follow, e.g. "/api/v7/".
     */
    static String apiPath() {
        String path = URI.create(SdkConstant.BASE_URL + SdkConstant.BASE_SUFFIX_URL).getPath();
        return normalize(path.endsWith("/") ? path : path + "/");
    }

    private static final HttpHandler DISPATCH = new HttpHandler() {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                dispatch(exchange);
            } catch (Throwable t) {
                t.printStackTrace();
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("code", 500);
                error.put("msg", "backend stand-in error: " + t);
                send(exchange, 500, GSON.toJson(error));
            } finally {
                exchange.close();
            }
        }
    };

    private static void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String path = normalize(uri.getPath());
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        Map<String, String> query = parseForm(uri.getRawQuery());
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new LinkedHashMap<>();
        Request.Part file = null;
        JsonObject bodyJson = new JsonObject();
        boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart/form-data");
        if (multipart || contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            if (multipart) {
                file = parseMultipart(bytes, contentType, form);
            } else {
                form.putAll(parseForm(body));
            }
            for (Map.Entry<String, String> field : form.entrySet()) {
                bodyJson.addProperty(field.getKey(), field.getValue());
            }
        } else if (!body.trim().isEmpty()) {
            try {
                JsonElement element = new JsonParser().parse(body);
                if (element.isJsonObject()) {
                    bodyJson = element.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: handlers read body() as it came
            }
        }

        Handler plain = PLAIN_ROUTES.get(host + path);
        if (plain == null) {
            plain = PLAIN_ROUTES.get(path);
        }
        if (plain != null) {
            Request request = new Request(false, method, host, path, query, form, headers, bodyJson, body, file, STORE);
            Object answer;
            try {
                answer = plain.handle(request, STORE);
            } catch (ApiException e) {
                Map<String, Object> refusal = new LinkedHashMap<>();
                refusal.put("result", e.code);
                refusal.put("message", e.getMessage());
                answer = refusal;
            }
            if (answer instanceof Request.Part) {
                send(exchange, 200, ((Request.Part) answer).contentType, ((Request.Part) answer).bytes);
            } else {
                send(exchange, 200, answer instanceof String ? (String) answer : GSON.toJson(answer));
            }
            return;
        }

        String apiPath = apiPath();
        if (path.startsWith(apiPath)) {
            String name = trimSlashes(path.substring(apiPath.length()));
            Handler api = API_ROUTES.get(name);
            if (api != null) {
                Map<String, String> fields = new LinkedHashMap<>(query);
                fields.putAll(form);
                send(exchange, 200, GSON.toJson(answerApi(method, host, name, fields, headers, body, api)));
                return;
            }
        }
        Map<String, Object> missing = new LinkedHashMap<>();
        missing.put("code", 404);
        missing.put("msg", "no route for " + method + " " + host + path);
        send(exchange, 404, GSON.toJson(missing));
    }

    /**
     * Decodes an API request, runs the route and encodes its answer.
     */
    private static Map<String, Object> answerApi(String method, String host, String name, Map<String, String> fields,
                                                 Map<String, String> headers, String body, Handler api) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String rsakey = fields.get("rsakey");
        String responcedata = fields.get("responcedata");
        if (rsakey == null || responcedata == null) {
            reply.put("code", 400);
            reply.put("msg", "缺少加密参数");
            return reply;
        }
        String authkey;
        try {
            authkey = Protocol.decryptKey(rsakey);
        } catch (Exception e) {
            reply.put("code", 1001);
            reply.put("msg", "密钥错误");
            return reply;
        }
        String userToken = fields.get("user_token") == null ? "" : fields.get("user_token");
        String expected = Protocol.md5(responcedata + rsakey + userToken + fields.get("timestamp") + SdkConstant.HS_CLIENTKEY);
        if (!expected.equals(fields.get("sign"))) {
            reply.put("code", 400);
            reply.put("msg", "签名错误");
            return reply;
        }
        String json = Protocol.authcodeDecode(responcedata, authkey);
        JsonObject requestJson;
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                throw new IllegalArgumentException("not an object");
            }
            requestJson = element.getAsJsonObject();
        } catch (RuntimeException e) {
            reply.put("code", 400);
            reply.put("msg", "数据解析失败");
            return reply;
        }
        Request request = new Request(true, method, host, name, new LinkedHashMap<>(), fields, headers, requestJson, body, null, STORE);
        Object answer;
        try {
            answer = api.handle(request, STORE);
        } catch (ApiException e) {
            reply.put("code", parseCode(e.code));
            reply.put("msg", e.getMessage());
            return reply;
        }
        String msg = "成功";
        if (answer instanceof Reply) {
            msg = ((Reply) answer).msg;
            answer = ((Reply) answer).data;
        }
        reply.put("code", 200);
        reply.put("msg", msg);
        if (answer != null) {
            String data = GSON.toJson(answer);
            Map<String, String> signed = new LinkedHashMap<>();
            try {
                signed.put("sign", Protocol.sign(data));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            signed.put("responcedata", data);
            reply.put("data", Protocol.authcodeEncode(GSON.toJson(signed), authkey));
        }
        return reply;
    }

    private static Object parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return code;
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8",
                text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                fields.put(key, value);
            }
        }
        return fields;
    }

    /**
     * Puts the fields of a multipart/form-data body into form and returns its (last) file part,
     * null when it has none.
     */
    private static Request.Part parseMultipart(byte[] body, String contentType, Map<String, String> form) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return null;
        }
        Request.Part file = null;
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("\r\n--" + boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            String head = end < 0 ? "" : new String(part.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = headerParam(head, "[;\\s]name=\"([^\"]*)\"");
            if (part.startsWith("--") || name == null) {
                continue;
            }
            byte[] content = part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (headerParam(head, "filename=\"([^\"]*)\"") == null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String type = headerParam(head, "(?im)^content-type:\\s*(\\S+)");
                file = new Request.Part(name, type, content);
            }
        }
        return file;
    }

    private static String headerParam(String head, String regex) {
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Runs of '/' made one, e.g. "/api/v7//rul/getrul" becomes "/api/v7/rul/getrul".
     */
    private static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.replaceAll("/{2,}", "/");
    }

    private static String trimSlashes(String name) {
        return name.replaceAll("^/+", "").replaceAll("/+$", "");
    }
}
