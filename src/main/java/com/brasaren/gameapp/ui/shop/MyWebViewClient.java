/*
 * Watches the URLs a WebView requests, fetches each plain-http one a second time through Glide,
 * and writes the decoded image to a folder on external storage. The WebView still loads every
 * request normally, because shouldInterceptRequest always returns the superclass result. The file
 * name comes from the last path segment of the URL. Downloading starts on the view's thread, and
 * the Glide callback then hands the bytes to saveBitmap.
 */
package com.brasaren.gameapp.ui.shop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyWebViewClient extends WebViewClient {
    /**
     * Serves as the Glide context for every download, so the activity must outlive any download
     * still in progress.
     */
    private Activity mActivity;

    public MyWebViewClient(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        // The WebView calls this for every resource, including scripts and styles, not only
        // images, so Glide is also asked to decode non-image URLs.
        Log.d("WebResourceResponse", url);
        String imgName;
        if (url.startsWith("http://")) {
            imgName = url.substring(url.lastIndexOf("/"));
            loadImage(view, imgName, url);
        }

        // The copy happens beside the normal load, so the page fetches each resource itself and
        // Glide fetches it again.
        return super.shouldInterceptRequest(view, url);
    }

    // Downloads the resource at its original size and stores the bytes on external storage
    private void loadImage(final WebView view, final String imgName, final String url) {
        // Posts to the view's thread because the WebView may call shouldInterceptRequest off the
        // main thread, and Glide's into() must be called on the main thread.
        view.post(() -> {
            // toBytes() re-encodes the decoded bitmap, so the saved bytes are not the exact bytes
            // the server sent.
            Glide.with(mActivity).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(byte[] glideBitmap, GlideAnimation<? super byte[]> glideAnimation) {
                    // Runs on the thread Glide uses for delivering results, so the file is written
                    // there.
                    saveBitmap(imgName, glideBitmap);
                }

                // Failures, such as a non-image response, are dropped with no log and no retry.
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                }
            });
        });
    }

    /**
     * 将Byte[]保存为图片
     **/
    public void saveBitmap(String imgName, byte[] bytes) {
        // Declared outside the try so the finally block can close whatever stream was opened.
        FileOutputStream fos = null;
        // Nothing is written unless external storage reports MEDIA_MOUNTED; otherwise only a log
        // line is produced.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            try {
                //文件夹地址
                String baseDir = Environment.getExternalStorageDirectory().getPath() + "/3699Game/webFile";
                // The folder is created on first use. If mkdirs fails, the FileOutputStream
                // constructor throws and the catch below handles it.
                File fileDir = new File(baseDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                //图片地址
                String filePath = baseDir + imgName;
                //保存
                fos = new FileOutputStream(filePath);
                // Writes the whole array at once, replacing any earlier file with the same name,
                // so a repeated URL overwrites the earlier copy.
                fos.write(bytes);
                Log.d("savaBitmap", filePath);
            } catch (IOException e) {
                // FileNotFoundException is an IOException, so failures to open the file and
                // failures to write it both end here, with only a stack trace.
                e.printStackTrace();
            } finally {
                // fos stays null when opening failed, so close is attempted only on a stream that
                // was actually opened.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.d("savaBitmap", "请检查SD卡是否可用");
        }
    }
}
