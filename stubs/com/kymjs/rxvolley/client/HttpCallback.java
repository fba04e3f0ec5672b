// Stand-in for RxVolley (com.kymjs.rxvolley), written from this project's calls: the callback of a
// request. RxVolley calls it on the Android main thread: onPreStart, then onSuccess or onFailure,
// then onFinish.
package com.kymjs.rxvolley.client;

import com.kymjs.rxvolley.http.VolleyError;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Request callback. Override the overloads you need; the defaults chain as follows:
 * onSuccess(headers, bytes) decodes the body (charset of the Content-Type, UTF-8 by default) and
 * calls onSuccess(String); onFailure(VolleyError) calls onFailure(errorNo, message, body), where
 * errorNo is the HTTP status, or -1 when no reply came, and body is the reply text or null.
 */
public abstract class HttpCallback {

    public void onPreStart() {
    }

    public void onSuccess(String t) {
    }

    public void onSuccess(Map<String, String> headers, byte[] t) {
        onSuccess(new String(t, charset(headers)));
    }

    public void onFailure(VolleyError error) {
        onFailure(error.getErrorNo(), error.getMessage(), error.getResponseBody());
    }

    public void onFailure(int errorNo, String strMsg, String completionInfo) {
    }

    public void onFinish() {
    }

    private static Charset charset(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null) {
                    for (String part : entry.getValue().split(";")) {
                        part = part.trim();
                        if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                            try {
                                return Charset.forName(part.substring(8).replace("\"", "").trim());
                            } catch (RuntimeException e) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
