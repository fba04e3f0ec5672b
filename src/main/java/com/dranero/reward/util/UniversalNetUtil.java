package com.dranero.reward.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dranero.reward.EmarConstance;
import com.dranero.reward.bean.PhoneInfoBean;
import com.dranero.reward.bean.UploadInfoBean;
import com.dranero.reward.http.BaseContent;
import com.dranero.reward.http.Content;
import com.dranero.reward.manager.ADManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's HTTP traffic, through okhttp. Request bodies are written by the SDK's own
 * {@link Content} classes. Requests run on okhttp's threads; only postJson answers, on the main
 * thread.
 * <p>
 * The SDK's server answers {"code":0,"msg":"...","data":{...}}; any other code is an error.
 */
public final class UniversalNetUtil {

    private static final String TAG = "UniversalNetUtil";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Answer of postJson, on the main thread.
     */
    public interface ResultCallback {

        /**
         * @param data the "data" object of the answer, empty when it has none
         */
        void onResult(JSONObject data);

        void onError(String message);
    }

    private UniversalNetUtil() {
    }

    /**
     * Sends a GET and ignores the answer (click and lottery notices). An empty URL sends nothing.
     */
    public static void get(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            EmarLogger.e(TAG, "bad url: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EmarLogger.e(TAG, "get failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * Like get, for an address that the server hands out URL-encoded.
     */
    public static void decodeGet(String encodedUrl) {
        if (TextUtils.isEmpty(encodedUrl)) {
            return;
        }
        try {
            get(URLDecoder.decode(encodedUrl, "UTF-8"));
        } catch (Exception e) {
            EmarLogger.e(TAG, "decodeGet failed: " + e);
        }
    }

    /**
     * Asks the SDK's server which address the device is seen from and keeps it as "outNetIp".
     */
    public static void getOutIp() {
        Request request = new Request.Builder().url(EmarConstance.URL_OUT_IP).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EmarLogger.e(TAG, "getOutIp failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject data = readData(response);
                    String ip = data == null ? null : data.optString("ip");
                    if (!TextUtils.isEmpty(ip)) {
                        ShareUtils.putString("outNetIp", ip);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Sends one ad log entry with the app, the user and the device.
     */
    public static void uploadLog(UploadInfoBean infoBean) {
        JSONObject body;
        try {
            body = new JSONObject(new Gson().toJson(infoBean));
            body.put("app_id", StringUtils.formatNoNull(ADManager.getInstance().getAppId()));
            body.put("muserid", StringUtils.formatNoNull(ADManager.getInstance().getUserId()));
            body.put("sdk_secret", PhoneInfoBean.getBasePhoneInfo());
        } catch (JSONException e) {
            EmarLogger.e(TAG, "uploadLog: " + e);
            return;
        }
        postJson(EmarConstance.URL_LOG, body, null);
    }

    /**
     * POSTs a JSON object to the SDK's server.
     *
     * @param callback may be null
     */
    public static void postJson(String url, JSONObject body, final ResultCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(toRequestBody(new JsonContent(body.toString())))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EmarLogger.e(TAG, "request failed: " + e);
                deliverError(callback, "请求失败:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, "http " + response.code());
                        return;
                    }
                    ResponseBody responseBody = response.body();
                    JSONObject json = new JSONObject(responseBody == null ? "" : responseBody.string());
                    if (json.optInt("code", -1) != 0) {
                        deliverError(callback, "code:" + json.optInt("code", -1) + ",msg:" + json.optString("msg"));
                        return;
                    }
                    JSONObject data = json.optJSONObject("data");
                    deliverResult(callback, data == null ? new JSONObject() : data);
                } catch (IOException | JSONException e) {
                    deliverError(callback, "返回数据解析失败:" + e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Reads a whole answer; blocks, so only off the main thread.
     *
     * @return the bytes, or null when the request fails
     */
    public static byte[] getBytes(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                return body.bytes();
            }
        } catch (Exception e) {
            EmarLogger.e(TAG, "getBytes failed: " + e);
            return null;
        }
    }

    private static JSONObject readData(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body.string());
            return json.optInt("code", -1) == 0 ? json.optJSONObject("data") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static void deliverResult(final ResultCallback callback, final JSONObject data) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(data);
            }
        });
    }

    private static void deliverError(final ResultCallback callback, final String message) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }

    private static RequestBody toRequestBody(final Content content) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(content.contentType());
            }

            @Override
            public long contentLength() {
                return content.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                content.writeTo(sink.outputStream());
            }
        };
    }

    /**
     * A JSON request body.
     */
    private static final class JsonContent extends BaseContent<JsonContent> {

        private final byte[] mBytes;

        JsonContent(String json) {
            this.mBytes = json.getBytes(UTF_8);
        }

        @Override
        public long contentLength() {
            return mBytes.length;
        }

        @Override
        public String contentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        protected void onWrite(OutputStream outputStream) throws IOException {
            outputStream.write(mBytes);
            outputStream.flush();
        }
    }
}
