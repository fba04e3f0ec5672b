/*
 * Fetches pictures over HTTP on a two-thread pool and hands each result to a listener on the main
 * thread, either one at a time or as a batch that succeeds only when every address loads. Both
 * download methods go through load. It first tries the file stored under the name in the app's
 * files directory, and uses it only when SharedUtil records the same address for that name.
 * Otherwise fetch downloads the bytes, which are decoded, written back by save, and then recorded.
 * The single instance owns the client, the pool and the main-thread handler.
 */
package com.dalteren.yunbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the plugin's pictures through okhttp and hands them over as drawables on the main
 * thread. Each picture is kept on disk under its name, and SharedUtil remembers the address it
 * came from under the same name, so a name asked for again with the same address is read from
 * disk.
 */
public class ImgDownloadManager {

    private static final String TAG = "ImgDownloadManager";
    private static final String DIR_NAME = "yunbao_img";

    public interface DownloadListener {

        void onDownloadSuccess(Drawable drawable);

        void onDownloadFailed(String url);
    }

    public interface DownloadArrListener {

        /**
         * @param drawables in the order of the addresses asked for
         */
        void onDownloadSuccess(Drawable[] drawables);

        /**
         * @param failureUrl the addresses that could not be loaded
         */
        void onDownloadFailed(String[] failureUrl);
    }

    private static ImgDownloadManager _instance;

    private final Context mContext;
    /**
     * Each connect and each read gives up after ten seconds; fetch turns a timeout into an
     * exception and so into a null result.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * At most two download calls run at once and later ones queue in order; a batch holds one
     * thread and loads its addresses one after another.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ImgDownloadManager(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity;
        // later getInstance calls ignore the context they pass.
        mContext = context.getApplicationContext();
    }

    public static synchronized ImgDownloadManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new ImgDownloadManager(context);
        }
        return _instance;
    }

    public void download(final String name, final String url, final DownloadListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Loading runs on a pool thread and only the listener call moves to the main
                // thread, so the listener may touch views.
                final Drawable drawable = load(name, url);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable != null) {
                            listener.onDownloadSuccess(drawable);
                        } else {
                            listener.onDownloadFailed(url);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads names[i] from urls[i] for every i; succeeds only when every picture loads.
     */
    public void download(final String[] names, final String[] urls, final DownloadArrListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable[] drawables = new Drawable[urls.length];
                final List<String> failed = new ArrayList<>();
                for (int i = 0; i < urls.length; i++) {
                    // A names array shorter than urls gives null names for the extra addresses,
                    // which still download but are neither read from nor written to disk; for
                    // names {"a"} and urls {u1, u2}, u2 loads with no name.
                    drawables[i] = load(i < names.length ? names[i] : null, urls[i]);
                    if (drawables[i] == null) {
                        failed.add(urls[i]);
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The array is handed over only when nothing failed, so on success every
                        // slot is non-null and matches urls by index.
                        if (failed.isEmpty()) {
                            listener.onDownloadSuccess(drawables);
                        } else {
                            listener.onDownloadFailed(failed.toArray(new String[0]));
                        }
                    }
                });
            }
        });
    }

    /**
     * @return the picture, or null when it can be neither read from disk nor downloaded
     */
    private Drawable load(String name, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // An empty name gives no file, which turns off both the disk lookup and the saving below.
        File file = TextUtils.isEmpty(name) ? null : new File(new File(mContext.getFilesDir(), DIR_NAME), name);
        // The stored file counts only if the address recorded for the name equals this one; a name
        // reused with a new address is downloaded again and its file overwritten.
        if (file != null && file.exists() && url.equals(savedUrl(name))) {
            Drawable cached = Utils.getLoacalDrawable(mContext, file.getPath());
            // A stored file that no longer yields a bitmap falls through to a fresh download
            // instead of failing.
            if (cached instanceof BitmapDrawable && ((BitmapDrawable) cached).getBitmap() != null) {
                return cached;
            }
        }
        byte[] bytes = fetch(url);
        if (bytes == null) {
            return null;
        }
        // Decoding before saving means bytes that are not a picture never reach disk or
        // SharedUtil.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            Log.e(TAG, "not a picture: " + url);
            return null;
        }
        if (file != null) {
            save(file, bytes);
            SharedUtil.put(mContext, name, url);
        }
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    private String savedUrl(String name) {
        try {
            Object saved = SharedUtil.get(mContext, name, "");
            return saved instanceof String ? (String) saved : "";
        } catch (ClassCastException e) {
            // The name holds a value of another kind, so it names no picture.
            return "";
        }
    }

    private byte[] fetch(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response on every path, including after body.bytes()
            // has read the whole body into memory.
            try (Response response = mClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    Log.e(TAG, "download failed: http " + response.code() + " " + url);
                    return null;
                }
                return body.bytes();
            }
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url + " " + e);
            return null;
        }
    }

    private void save(File file, byte[] bytes) {
        File dir = file.getParentFile();
        // When the directory cannot be made the picture is just not stored; the caller still gets
        // its drawable.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            Log.e(TAG, "save failed: " + file + " " + e);
        }
    }
}
