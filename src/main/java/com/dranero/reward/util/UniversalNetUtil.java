package com.dranero.reward.util;

import android.text.TextUtils;

import com.dranero.reward.bean.UploadInfoBean;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's HTTP traffic, through okhttp: notices to addresses the SDK holds, and whole answers for
 * images. Requests run on okhttp's threads.
 */
public final class UniversalNetUtil {

    private static final String TAG = "UniversalNetUtil";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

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
     * The outward address lookup of the SDK's server: that server is named nowhere in this project,
     * so nothing is asked and "outNetIp" keeps what it holds.
     */
    public static void getOutIp() {
        EmarLogger.i(TAG, "getOutIp: no server address");
    }

    /**
     * An ad log entry for the SDK's server: that server is named nowhere in this project, so the
     * entry is not sent.
     */
    public static void uploadLog(UploadInfoBean infoBean) {
        EmarLogger.i(TAG, "uploadLog: no server address");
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
}
