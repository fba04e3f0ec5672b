/*
 * Fetches an APK into files/apk and opens the package installer on it. start() runs download() on
 * a new thread. download() streams the body into a ".part" file, posting progress each time the
 * whole percent changes, and then moves the file to its final name. start() then posts onFinished
 * or onFailed to the main thread. The running flag is shared between the caller's thread and the
 * worker and keeps a second start() from beginning while one is under way. install() is static and
 * takes the finished file.
 */
package com.brasaren.gameapp.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one APK over HTTP into the app's files (files/apk/), on a background thread, and
 * reports progress and the result on the main thread. Used by the two update services.
 */
final class ApkDownloader {

    interface Callback {
        /**
         * fraction runs from 0 to 1; it stays 0 while the server sends no length.
         */
        void onProgress(float fraction);

        void onFinished(File apk);

        void onFailed(Exception e);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is set on the caller's thread and cleared on the worker. The finally
     * block clears it before the posted callback gets to run, so isRunning() can already be false
     * inside onFinished or onFailed.
     */
    private volatile boolean running;

    boolean isRunning() {
        return running;
    }

    void start(Context context, String url, Callback callback) {
        // A start while a download is running is ignored, and its callback is never called.
        if (running) {
            return;
        }
        running = true;
        File dir = new File(context.getFilesDir(), "apk");
        File apk = new File(dir, fileNameOf(url));
        new Thread(() -> {
            try {
                download(url, dir, apk, callback);
                mainHandler.post(() -> callback.onFinished(apk));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> callback.onFailed(e));
            } finally {
                running = false;
            }
        }, "apk-download").start();
    }

    private void download(String url, File dir, File apk, Callback callback) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Writing to a ".part" file means the final name only appears once the whole body is on
        // disk. A failed download leaves the partial file behind.
        File part = new File(dir, apk.getName() + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // An unknown length (contentLength -1) posts no progress at all; otherwise
                    // there is one post per new percent. For a 1,000,000-byte body, a first read
                    // of 8192 bytes gives percent 0, which differs from the starting -1, so
                    // 0.008192 is posted.
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final float fraction = done / (float) total;
                            mainHandler.post(() -> callback.onProgress(fraction));
                        }
                    }
                }
            }
        }
        // An older file of the same name is removed first, since File.renameTo may fail when the
        // target already exists.
        if (apk.exists() && !apk.delete()) {
            throw new IOException("cannot replace " + apk);
        }
        if (!part.renameTo(apk)) {
            throw new IOException("cannot rename " + part);
        }
    }

    /**
     * The last path segment of the url when it names an .apk file, else "update.apk".
     */
    private static String fileNameOf(String url) {
        // The query is not part of the path, so ".../app.apk?x=1" keeps "app.apk". The check is
        // case-sensitive, so "APP.APK" becomes "update.apk".
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null && path.endsWith(".apk")) {
            return path;
        }
        return "update.apk";
    }

    /**
     * Opens the system installer on the APK. From Android 7 the file is shared through the app's
     * FileProvider (authority: package name + ".fileprovider").
     */
    static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an Activity, such as a service, start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException if the provider's configured paths do
            // not cover files/apk.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
