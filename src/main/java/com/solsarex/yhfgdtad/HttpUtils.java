/*
 * Sends form-encoded POST requests to a fixed server and builds the URL-encoded bodies for them.
 * Each of the four instance request methods starts a new thread, writes the body, reads a 200
 * reply as text, parses it as JSON and reports through ZyHttpCallback. That callback runs on the
 * same background thread, so callers must switch to the UI thread themselves. They share one
 * failure scheme: the HTTP status as a string for non-200 replies, "300" when the body is not JSON
 * or lacks code or msg, "400" for an I/O failure, and the body's own code and msg when that code
 * is not "200". postGetJson is the blocking counterpart, returning the raw body or a sentinel
 * string instead of calling back.
 */
package com.solsarex.yhfgdtad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import static com.solsarex.yhfgdtad.SdkConstants.APP_NAME;
import static com.solsarex.yhfgdtad.SdkConstants.APP_NAME_KEY;
import static com.solsarex.yhfgdtad.SdkConstants.DEMO_APP_ID;
import static com.solsarex.yhfgdtad.SdkConstants.TAG;
import static com.solsarex.yhfgdtad.SdkConstants.ZY_AD_ASYNC_HTTP_POST_ERROR;
import static com.solsarex.yhfgdtad.SdkConstants.ZY_AD_ASYNC_HTTP_POST_FAIL;

public class HttpUtils {
    /**
     * Reports an event to its fixed endpoint. On success the callback receives a new empty
     * JSONObject rather than the parsed reply, so only the outcome reaches the caller.
     */
    public void sendRequestWithHttpURLConnection(final String params, final ZyHttpCallback callback) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("http://203.0.113.10:7003/api/tyAd");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");

                    // writeBytes keeps only the low byte of each char, so params must already be
                    // ASCII, as the URL-encoded strings from the builders below are.
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.writeBytes(params);
                    out.flush();
                    out.close();
                    // getResponseCode sends the request and blocks until the status arrives. An
                    // unreachable host surfaces here as an IOException and is reported as code
                    // "400".
                    int code = connection.getResponseCode();
                    if (code == 200) {
                        InputStream in = connection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(in);
                        BufferedReader br = new BufferedReader(isr);
                        String line;
                        // Each line is rejoined with a trailing newline, so the reply lines
                        // {"code":"200", and "msg":"ok"} become one string ending in a newline,
                        // which JSONObject parses as whitespace.
                        String result = "";
                        while ((line = br.readLine()) != null) {
                            result += line +"\n";
                        }
                        br.close();
                        try {
                            JSONObject obj = new JSONObject(result);
                            // getString throws JSONException when code or msg is absent, so a 200
                            // reply missing either key is reported as "300". On Android it also
                            // coerces a numeric code, so both 200 and "200" pass the check below.
                            String codeOfBody = obj.getString("code");
                            String msg = obj.getString("msg");
                            // Any other body code, such as "500", goes to onFailed together with
                            // the server's msg.
                            if (!TextUtils.isEmpty(codeOfBody) && codeOfBody.equals("200")){
                                callback.onSuccessed(new JSONObject());
                            } else {
                                callback.onFailed(codeOfBody, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String codeOfBody = "300";
                            callback.onFailed(codeOfBody, e.getMessage());
                        }
                    } else {
                        // The HTTP status becomes the failure code, so a 404 reply gives
                        // onFailed("404", "http failed").
                        callback.onFailed(String.valueOf(code), "http failed");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    String codeOfBody = "400";
                    callback.onFailed(codeOfBody, e.getMessage());
                } finally {
                    // disconnect runs on every path, including when a callback throws a runtime
                    // exception that escapes the catches.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();

    }

    /**
     * Fetches the ad configuration. On success the callback receives the whole parsed reply, code
     * and msg included, and picks its fields out of it. getAdConfigParams builds a matching body.
     */
    public void getAdConfig(final String params, final ZyHttpCallback callback){
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("http://203.0.113.10:7003/api/ay");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");

                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.writeBytes(params);
                    out.flush();
                    out.close();
                    int code = connection.getResponseCode();
                    if (code == 200) {
                        InputStream in = connection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(in);
                        BufferedReader br = new BufferedReader(isr);
                        String line;
                        String result = "";
                        while ((line = br.readLine()) != null) {
                            result += line +"\n";
                        }
                        br.close();
                        try {
                            JSONObject obj = new JSONObject(result);
                            String codeOfBody = obj.getString("code");
                            String msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(codeOfBody) && codeOfBody.equals("200")){
                                callback.onSuccessed(obj);
                            } else {
                                callback.onFailed(codeOfBody, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String codeOfBody = "300";
                            callback.onFailed(codeOfBody, e.getMessage());
                        }
                    } else {
                        callback.onFailed(String.valueOf(code), "http failed");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    String codeOfBody = "400";
                    callback.onFailed(codeOfBody, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Reports an error record. On success the callback receives only the reply's data object.
     */
    public void sendError(final String params, final ZyHttpCallback callback) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("http://203.0.113.10:7003/api/zyError");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");

                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.writeBytes(params);
                    out.flush();
                    out.close();
                    int code = connection.getResponseCode();
                    if (code == 200) {
                        InputStream in = connection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(in);
                        BufferedReader br = new BufferedReader(isr);
                        String line;
                        String result = "";
                        while ((line = br.readLine()) != null) {
                            result += line +"\n";
                        }
                        br.close();
                        try {
                            JSONObject obj = new JSONObject(result);
                            String codeOfBody = obj.getString("code");
                            String msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(codeOfBody) && codeOfBody.equals("200")){
                                // A success reply without a data object, or with a null one,
                                // throws JSONException here and is turned into onFailed with code
                                // "300".
                                JSONObject jsonObject = obj.getJSONObject("data");
                                callback.onSuccessed(jsonObject);
                            } else {
                                callback.onFailed(codeOfBody, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String codeOfBody = "300";
                            callback.onFailed(codeOfBody, e.getMessage());
                        }
                    } else {
                        callback.onFailed(String.valueOf(code), "http failed");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    String codeOfBody = "400";
                    callback.onFailed(codeOfBody, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Blocking POST that returns the reply body as a string. It returns ZY_AD_ASYNC_HTTP_POST_FAIL
     * ("fail") for a non-200 status and ZY_AD_ASYNC_HTTP_POST_ERROR ("error") for an exception, so
     * callers must compare against both before parsing. Android rejects network calls on the main
     * thread, so this must run elsewhere.
     */
    public static String postGetJson(String path, String data) {
        String resultData = ZY_AD_ASYNC_HTTP_POST_FAIL;
        URL url = null;
        HttpURLConnection urlConnection = null;
        try {
            url = new URL(path);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Connect and read timeouts of 5000 ms each bound how long a caller waits; a stalled
            // server yields "error".
            urlConnection.setConnectTimeout(5*1000);
            urlConnection.setReadTimeout(5*1000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setDoInput(true);
            //是否可以发送数据
            urlConnection.setDoOutput(true);
            //是否使用缓存
            urlConnection.setUseCaches(false);
            urlConnection.connect();
            DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
            // getBytes here and the String built below use the platform default charset, not the
            // encoding the server declares.
            dos.write(data.getBytes());
            dos.flush();
            dos.close();
            int respondCode = urlConnection.getResponseCode();
            Log.d(TAG, "respondCode="+respondCode);

            String type = urlConnection.getContentType();
            Log.d(TAG, "type="+type);

            String charset = urlConnection.getContentEncoding();
            int length = urlConnection.getContentLength();
            // A non-200 status leaves resultData at "fail", and the body of that reply is not
            // read.
            if(respondCode ==200) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                try {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in chunks of at most 1024 bytes until read returns -1 at end of
                    // stream. For example, a 2500-byte body can arrive as reads of 1024, 1024 and
                    // 452 bytes.
                    while ((len = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                } finally {
                    // Both streams close even if a read fails; that IOException still reaches the
                    // outer catch and sets the result to "error".
                    inStream.close();
                    outStream.close();
                }
                String strRespond = new String(outStream.toByteArray());

                resultData = strRespond;
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultData = ZY_AD_ASYNC_HTTP_POST_ERROR;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return resultData;
    }

    /**
     * Same flow as getAdConfig but to a caller-given URL, with the full parsed reply passed on
     * success. A malformed URL throws MalformedURLException, an IOException, and is reported as
     * "400".
     */
    public void post(final String urlString, final String params, final ZyHttpCallback callback){
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");

                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.writeBytes(params);
                    out.flush();
                    out.close();
                    int code = connection.getResponseCode();
                    if (code == 200) {
                        InputStream in = connection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(in);
                        BufferedReader br = new BufferedReader(isr);
                        String line;
                        String result = "";
                        while ((line = br.readLine()) != null) {
                            result += line + "\n";
                        }
                        br.close();
                        try {
                            JSONObject obj = new JSONObject(result);
                            String codeOfBody = obj.getString("code");
                            String msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(codeOfBody) && codeOfBody.equals("200")){
                                callback.onSuccessed(obj);
                            } else {
                                callback.onFailed(codeOfBody, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String codeOfBody = "300";
                            callback.onFailed(codeOfBody, e.getMessage());
                        }
                    } else {
                        callback.onFailed(String.valueOf(code), "http failed");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    String codeOfBody = "400";
                    callback.onFailed(codeOfBody, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Builds appId=<encoded id>. UTF-8 is a charset every Java platform must support, so the catch
     * is not expected to run.
     */
    public String getAdListParams(String appId){
        String params = "";
        try {
            params = "appId=" + URLEncoder.encode(appId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }
    public static String getAdIdParams(String appId, String nano){
        String params = "";
        try {
            // Example: appId "a b" and nano "12" give appId=a+b&nano=12, because URLEncoder turns
            // spaces into plus signs.
            params = "appId=" + URLEncoder.encode(appId, "UTF-8") +
                    "&nano=" +  URLEncoder.encode(nano, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }
    /**
     * Joins the eleven fields into one form body in a fixed order, each value URL-encoded. A null
     * argument makes URLEncoder throw NullPointerException, which propagates to the caller.
     */
    public static String getHttpParams(String adid, String appId, String appVersion,
                                       String osVersion, String osType, String uid, String type,
                                       String unitId, String event, String earn, String time){
        String params = "";
        try {
            params = "adid=" + URLEncoder.encode(adid, "UTF-8") +
                    "&appId=" + URLEncoder.encode(appId, "UTF-8") +
                    "&appVersion=" + URLEncoder.encode(appVersion, "UTF-8") +
                    "&osVersion=" + URLEncoder.encode(osVersion, "UTF-8") +
                    "&osType="  + URLEncoder.encode(osType, "UTF-8") +
                    "&uid=" + URLEncoder.encode(uid, "UTF-8" ) +
                    "&type=" + URLEncoder.encode(type, "UTF-8") +
                    "&unitId=" + URLEncoder.encode(unitId, "UTF-8") +
                    "&event=" + URLEncoder.encode(event, "UTF-8") +
                    "&earn=" + URLEncoder.encode(earn, "UTF-8") +
                    "&time=" + URLEncoder.encode(time, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }
    /**
     * Fills in the rest of the report from fixed values and the device. appId is DEMO_APP_ID,
     * osType is "android", type is "reward_video", earn is "0" and time is the current epoch
     * milliseconds. appVersion, osVersion and devices_info come from Utils, and devices_info is
     * placed just before time.
     */
    public static String getHttpParams(Context context, String adid, String uid, String unitId, String event){
        String params = "";
        try {
            params = "adid=" + URLEncoder.encode(adid, "UTF-8") +
                    "&appId=" + URLEncoder.encode(DEMO_APP_ID, "UTF-8") +
                    "&appVersion=" + URLEncoder.encode(Utils.getAppVersionName(context), "UTF-8") +
                    "&osVersion=" + URLEncoder.encode(String.valueOf(Utils.getOSVersionCode()), "UTF-8") +
                    "&osType="  + URLEncoder.encode("android", "UTF-8") +
                    "&uid=" + URLEncoder.encode(uid, "UTF-8" ) +
                    "&type=" + URLEncoder.encode("reward_video", "UTF-8") +
                    "&unitId=" + URLEncoder.encode(unitId, "UTF-8") +
                    "&event=" + URLEncoder.encode(event, "UTF-8") +
                    "&earn=" + URLEncoder.encode("0", "UTF-8") +
                    "&devices_info=" + URLEncoder.encode(Utils.getDevicesInfo(context), "UTF-8") +
                    "&time=" + URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Produces appName=aoyin from the SdkConstants key and value, the body for the configuration
     * request.
     */
    public static String getAdConfigParams(){
        String params = "";
        try {
            params = APP_NAME_KEY + "=" + URLEncoder.encode(APP_NAME,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }
}
