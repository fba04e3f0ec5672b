/*
 * Downloads a picture on a two-thread pool and decodes it off the main thread. On the main thread
 * it then shows the picture in the ImageView and tells the optional callback. Bytes beginning with
 * GIF go to an ImageGifView as raw data plus the decoded bitmap; any other view or format gets the
 * plain bitmap. deliver reports early failures through the same main-thread handler.
 */
package com.dranero.reward.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.UniversalNetUtil;
import com.dranero.reward.view.ImageGifView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from the network into an ImageView. A GIF shown in an ImageGifView plays.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /**
     * Told the outcome on the main thread: the Bitmap shown, or null when loading failed.
     */
    public interface ImageLoadCallBack {

        void onImageReceived(Object obj);
    }

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param callBack may be null
     */
    public void loadImage(final ImageView imageView, final String url, final ImageLoadCallBack callBack) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            // Even a bad argument is reported by posting, so the callback never runs before
            // loadImage returns.
            deliver(callBack, null);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final byte[] bytes = UniversalNetUtil.getBytes(url);
                // A failed download and bytes that do not decode both leave bitmap null and end as
                // the same failure.
                final Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            EmarLogger.e(TAG, "load failed: " + url);
                        } else if (imageView instanceof ImageGifView && isGif(bytes)) {
                            ((ImageGifView) imageView).setGifData(bytes, bitmap);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                        if (callBack != null) {
                            // The callback gets the decoded bitmap even when the view plays a GIF.
                            callBack.onImageReceived(bitmap);
                        }
                    }
                });
            }
        });
    }

    private void deliver(final ImageLoadCallBack callBack, final Object obj) {
        if (callBack == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onImageReceived(obj);
            }
        });
    }

    private static boolean isGif(byte[] bytes) {
        // Only the three-byte signature is checked, so "GIF89a" data matches; arrays of three
        // bytes or fewer never count as GIF.
        return bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F';
    }
}
