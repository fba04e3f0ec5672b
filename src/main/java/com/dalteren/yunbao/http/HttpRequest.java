/*
 * Sends HTTP GET and POST requests on a new background thread and hands the reply, parsed as a
 * JSONObject, to an HttpRequestListener. get turns the parameters into a query string with
 * encodeUrl and appends it to the URL, while post sends the parameters' JSON text as the request
 * body; both then go through asyncRequest. asyncRequest opens the connection, reads the whole body
 * with readInputStream and parses it. Failures, including a GET status other than 200, reach the
 * listener through onException, and the connection is disconnected whatever the outcome. Callbacks
 * run on the worker thread, not the caller's.
 */
package com.dalteren.yunbao.http;

import android.util.Log;

import com.dalteren.yunbao.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * request http request encapsulation.
 * 
 */
public class HttpRequest {
	
	private static String TAG = "HttpRequest";
	
    public static final int RES_OK = 0;
    public static final int RES_TIMEOUT = 1;
    public static final int RES_NET_ERROR = 2;

    /**
	 * send Get request
	 */
    public static void get(String url, JSONObject params, HttpRequestListener httpRequestListener) {
        if (params == null) {
            asyncRequest(url, params, "GET", httpRequestListener);
        } else {
            asyncRequest(url + "?" + encodeUrl(params), params, "GET", httpRequestListener);
        }
    }
    
    /**
     * 发送post请求
     * @param url 目标网址
     * @param params 请求参数
     * @param httpRequestListener 回调方法
     */
    public static void post(String url, JSONObject params, HttpRequestListener httpRequestListener) {
        // The parameters go into the body as JSON, not URL-encoded, so params must be non-null for
        // POST.
        asyncRequest(url, params, "POST", httpRequestListener);
    }
    
    /**
     * 异步请求服务器
     * @param url 目标网址
     * @param httpMethod 请求方法
     * @param httpRequestListener 回调方法
     */
    public static void asyncRequest(final String url, final JSONObject params, final String httpMethod, final HttpRequestListener httpRequestListener) {
    	// Logging happens on the calling thread before the worker starts; all network work,
    	// parsing and callbacks then run on a new thread per call, so concurrent calls finish in
    	// no fixed order.
    	if(params == null) {
    		Utils.Log(TAG, "httpMethod is " + httpMethod + ", request url is " + url);
    	} else {
        	Utils.Log(TAG, "httpMethod is " + httpMethod + ", request url is " + url + ", params is " + params.toString());
    	}
        new Thread() {
            public void run() {
                String resp = "";
                HttpURLConnection conn = null;
                try {
                    URL _url = new URL(url);

                    conn = (HttpURLConnection) _url.openConnection();

                    conn.setRequestMethod(httpMethod);

                    // Only POST sets doOutput and writes a body; the body must be written and
                    // closed before the response is read below.
                    if ("POST".equals(httpMethod)) {
                        conn.setRequestProperty("Charset", "UTF-8");

                        conn.setRequestProperty("Connection", "Keep-Alive");
                        conn.setDoOutput(true);

                        String json = params.toString();
                        // The regex needs "\\+" because a bare + is a quantifier; each literal
                        // plus in the JSON text becomes "%2B", e.g. "a+b" is sent as "a%2Bb".
                        json = json.replaceAll("\\+", "%2B");
                        byte[] data = json.getBytes("utf-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(data);
                        out.flush();
                        out.close();
                    }
                    // POST reads the body without checking the status code; a non-JSON body makes
                    // the JSONObject constructor throw, which is caught below and reported through
                    // onException instead of onSuccess.
                    if ("POST".equals(httpMethod)) {
                        InputStream in = conn.getInputStream();
                        resp = new String(readInputStream(in), "utf-8");
                        if (httpRequestListener != null) {
                            httpRequestListener.onSuccess(new JSONObject(resp));
                        }
                    } else {
                        // A 200 body is parsed as for POST, and any other status is reported
                        // through onException.
                        if (conn.getResponseCode() == 200) {
                            resp = new String(readInputStream(conn.getInputStream()), "utf-8");
                            if (httpRequestListener != null) {
                                httpRequestListener.onSuccess(new JSONObject(resp));
                            }
                        } else {
                            if (httpRequestListener != null) {
                                httpRequestListener.onException(new IOException("HTTP status " + conn.getResponseCode()));
                            }
                        }
                    }
                } catch (Exception e) {
                    // These messages only feed the final log line; the listener receives the
                    // exception itself, not the text.
                    if (e instanceof SocketTimeoutException) {
                        resp = "连接超时";
                    } else {
                        resp = "网络异常";
                    }
                    if (httpRequestListener != null) {
                        httpRequestListener.onException(e);
                    }
                    Log.e(TAG, "Exception:" + e.getMessage());
                } finally {
                    // conn is still null when the URL is malformed or openConnection fails, so
                    // disconnect is only called on a connection that was opened.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                Utils.Log(TAG, "resp:" + resp);
            }
        }.start();
    }
    
    /**
     * read server data back by inputStream type.
     */
    private static byte[] readInputStream(InputStream in) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1, then closes both streams;
        // an empty body gives a zero-length array.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        in.close();
        return data;
    }
    
    /**
     * 将数据转为GET参数格式
     */
    public static String encodeUrl(JSONObject parameters) {
        // Null or an empty object gives "", so no pairs are produced.
        if (parameters == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        boolean first = true;

        Iterator<String> it = parameters.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = parameters.opt(key);
            // The flag puts "&" only between pairs, so {"a":1,"b":"x y"} gives "a=1&b=x+y", in the
            // order keys() yields them.
            if (first)
                first = false;
            else
                sb.append("&");
            try {
                sb.append(URLEncoder.encode(key, "utf-8") + "=" + URLEncoder.encode(value.toString(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Utils.Log(TAG, "request args is = " + sb);
        return sb.toString();
    }

    /**
     * 将源数据经utf-8编码处理
     */
    public static String encodeUrlParams(String indata) {
        // Null input returns null; otherwise "a b&c" becomes "a+b%26c".
        if (indata != null) {
            try {
                return URLEncoder.encode(indata, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将json格式的数据转为utf-8编码
     */
    private static JSONObject encodeParams(JSONObject parameters) {
        // Builds a new JSONObject whose keys and leaf values are URL-encoded, recursing into
        // nested objects; leaf values are turned into strings first, so 5 becomes "5".
        if (parameters == null) {
            return null;
        }

        JSONObject encodedParams = new JSONObject();

        Iterator<String> it = parameters.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = parameters.opt(key);
            if (value instanceof JSONObject) {
                JSONObject encodeParams = encodeParams((JSONObject) value);
                try {
                    encodedParams.put(URLEncoder.encode(key, "utf-8"), encodeParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (value instanceof JSONArray) {
                // Each array element is read with getJSONObject, so an element that isn't an
                // object throws, is logged, and leaves that index unset in the copy.
                JSONArray params = (JSONArray) value;
                JSONArray encodeJSONArray = new JSONArray();
                for (int i = 0; i < params.length(); i++) {
                    try {
                        encodeJSONArray.put(i, encodeParams(params.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    encodedParams.put(URLEncoder.encode(key, "utf-8"), encodeJSONArray);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    encodedParams.put(URLEncoder.encode(key, "utf-8"), URLEncoder.encode(value.toString(), "utf-8"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return encodedParams;
    }
    
}
