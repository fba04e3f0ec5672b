// Stand-in for RxVolley (com.kymjs.rxvolley), written from this project's calls: builds an HTTP
// request from a URL, HttpParams and a method, sends it through the served OkHttp on a background
// thread of the RequestQueue, and delivers the outcome to the HttpCallback on the Android main thread.
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.http.RequestQueue;
import com.kymjs.rxvolley.http.VolleyError;
import com.kymjs.rxvolley.okhttp.OkHttpStack;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Entry point: static shorthands and a Builder. Every task goes to the network (no reply cache).
 * Order of callbacks, all on the main thread: onPreStart, then onSuccess(headers, body) for a 2xx
 * reply or onFailure(VolleyError) otherwise, then onFinish.
 */
public class RxVolley {

    /**
     * HTTP methods for Builder.httpMethod.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    /**
     * Body kinds for Builder.contentType: FORM sends form fields, JSON sends the JSON body.
     */
    public interface ContentType {
        int FORM = 0;
        int JSON = 1;
    }

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static RequestQueue requestQueue;

    public static synchronized void setRequestQueue(RequestQueue queue) {
        requestQueue = queue;
    }

    /**
     * The queue set by setRequestQueue, or one over a default OkHttpClient when none was set.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestQueue.newRequestQueue(new File(System.getProperty("java.io.tmpdir")),
                    new OkHttpStack(new OkHttpClient()));
        }
        return requestQueue;
    }

    public static void get(String url, HttpCallback callback) {
        new Builder().url(url).callback(callback).doTask();
    }

    public static void get(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).callback(callback).doTask();
    }

    public static void jsonGet(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).contentType(ContentType.JSON).callback(callback).doTask();
    }

    public static void post(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).httpMethod(Method.POST).callback(callback).doTask();
    }

    public static void jsonPost(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).httpMethod(Method.POST).contentType(ContentType.JSON)
                .callback(callback).doTask();
    }

    /**
     * One request. Defaults: GET, FORM, no retry policy (the client's own time-outs, one attempt).
     */
    public static class Builder {
        private String url;
        private HttpParams params;
        private int httpMethod = Method.GET;
        private int contentType = ContentType.FORM;
        private DefaultRetryPolicy retryPolicy;
        private HttpCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder httpMethod(int httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Accepted and ignored: this stand-in keeps no reply cache.
         */
        public Builder cacheTime(int minutes) {
            return this;
        }

        /**
         * Accepted and ignored: this stand-in keeps no reply cache.
         */
        public Builder shouldCache(boolean shouldCache) {
            return this;
        }

        /**
         * Queues the request. An unusable URL fails through the callback like any other error.
         */
        public void doTask() {
            final HttpCallback cb = callback;
            final Handler main = new Handler(Looper.getMainLooper());
            if (cb != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onPreStart();
                    }
                });
            }
            final RequestQueue queue = getRequestQueue();
            final Request request;
            try {
                request = buildRequest();
            } catch (IllegalArgumentException e) {
                deliverFailure(main, cb, new VolleyError(-1, "bad request: " + e.getMessage(), null, e));
                return;
            }
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    execute(queue.getStack().getClient(), request, main, cb);
                }
            });
        }

        private Request buildRequest() {
            HttpParams p = params != null ? params : new HttpParams();
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> header : p.getHeaders().entrySet()) {
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            HttpUrl httpUrl = HttpUrl.get(url);
            if (httpMethod == Method.GET) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> field : p.getUrlParamsMap().entrySet()) {
                    urlBuilder.addQueryParameter(field.getKey(), valueOf(field.getValue()));
                }
                return builder.url(urlBuilder.build()).get().build();
            }
            // Every method other than GET goes out as a POST in this stub, while RxVolley's Method
            // also defines PUT, DELETE and the other Volley methods and sends each one as itself.
            return builder.url(httpUrl).post(body(p)).build();
        }

        private RequestBody body(HttpParams p) {
            if (contentType == ContentType.JSON) {
                MediaType type = p.getContentType() != null ? MediaType.parse(p.getContentType()) : null;
                String json = p.getJsonParams();
                if (json == null) {
                    json = new Gson().toJson(new LinkedHashMap<>(p.getUrlParamsMap()));
                }
                return RequestBody.create(type != null ? type : JSON_TYPE, json);
            }
            if (!p.getFileParams().isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> field : p.getUrlParamsMap().entrySet()) {
                    multipart.addFormDataPart(field.getKey(), valueOf(field.getValue()));
                }
                for (Map.Entry<String, File> file : p.getFileParams().entrySet()) {
                    multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
                }
                return multipart.build();
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : p.getUrlParamsMap().entrySet()) {
                form.add(field.getKey(), valueOf(field.getValue()));
            }
            return form.build();
        }

        private static String valueOf(String value) {
            return value == null ? "" : value;
        }

        /**
         * Runs on a queue thread: sends the request (again after a time-out, as the retry policy
         * allows) and posts the outcome to the main thread.
         */
        private void execute(OkHttpClient client, Request request, Handler main, HttpCallback cb) {
            // When no retry policy is set, there is one attempt with the client's own time-outs;
            // Volley, on which RxVolley builds, gives every request a default retry policy with a
            // short time-out and one retry.
            int attemptsLeft = retryPolicy != null ? retryPolicy.getMaxNumRetries() + 1 : 1;
            int timeoutMs = retryPolicy != null ? retryPolicy.getInitialTimeoutMs() : 0;
            while (true) {
                OkHttpClient attemptClient = client;
                if (timeoutMs > 0) {
                    attemptClient = client.newBuilder()
                            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                            .build();
                }
                attemptsLeft--;
                try (Response response = attemptClient.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    byte[] bytes = body != null ? body.bytes() : new byte[0];
                    if (response.isSuccessful()) {
                        final Map<String, String> headers = new LinkedHashMap<>();
                        for (String name : response.headers().names()) {
                            headers.put(name, response.header(name));
                        }
                        deliverSuccess(main, cb, headers, bytes);
                    } else {
                        String text = new String(bytes, "UTF-8");
                        deliverFailure(main, cb, new VolleyError(response.code(),
                                "HTTP " + response.code() + " " + response.message(), text, null));
                    }
                    return;
                } catch (InterruptedIOException e) {
                    // Only a time-out leads to another attempt in this stub, while Volley's
                    // network layer also retries after a 401 or 403 reply, as the retry policy
                    // allows.
                    if (attemptsLeft > 0) {
                        timeoutMs = retryPolicy.nextTimeoutMs(timeoutMs);
                        continue;
                    }
                    deliverFailure(main, cb, new VolleyError(-1, "timeout: " + e, null, e));
                    return;
                } catch (IOException | RuntimeException e) {
                    deliverFailure(main, cb, new VolleyError(-1, "network error: " + e, null, e));
                    return;
                }
            }
        }

        private static void deliverSuccess(Handler main, final HttpCallback cb,
                                           final Map<String, String> headers, final byte[] body) {
            if (cb == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cb.onSuccess(headers, body);
                    } finally {
                        cb.onFinish();
                    }
                }
            });
        }

        private static void deliverFailure(Handler main, final HttpCallback cb, final VolleyError error) {
            if (cb == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cb.onFailure(error);
                    } finally {
                        cb.onFinish();
                    }
                }
            });
        }
    }
}
