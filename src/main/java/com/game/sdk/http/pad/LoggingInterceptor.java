package com.game.sdk.http.pad;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request (method and URL) and its reply (status, time taken and up to 4 KB of the
 * body, read without consuming it).
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) "
                + response.peekBody(4096).string());
        return response;
    }
}
