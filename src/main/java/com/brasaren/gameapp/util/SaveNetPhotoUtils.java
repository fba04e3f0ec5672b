/*
 * savePhoto fetches the URL with OkHttp on a new thread and decodes the body into a bitmap.
 * saveBitmap writes it as a JPEG into the public Pictures folder, registers it with the media
 * store and asks the scanner to index it. The outcome is then shown as a toast on the main thread.
 */
package com.brasaren.gameapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a picture from a URL and saves it in the phone's picture album.
 */
public class SaveNetPhotoUtils {

    public static void savePhoto(final Context context, final String url, final String fileName) {
        // The thread and the toast use only the application context, not the caller's context.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Stays false unless every step succeeds: a failed response, an undecodable body or
            // any exception gives the failure toast.
            boolean saved = false;
            try {
                Request request = new Request.Builder().url(url).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        InputStream in = response.body().byteStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            saved = saveBitmap(appContext, bitmap, fileName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = saved;
            // Toasts are shown from the main looper, which is why the result is posted to it.
            handler.post(() -> Toast.makeText(appContext, ok ? "图片已保存到相册" : "图片保存失败",
                    Toast.LENGTH_SHORT).show());
        }).start();
    }

    private static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A missing folder that cannot be created reports failure without writing anything.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Both the media store insert and the scan broadcast are there to make the picture show up
        // in the album.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
