package com.brasaren.gameapp.sharesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link or an image to a platform through the Umeng share SDK and reports the outcome to
 * the listener on the main thread. The Umeng share SDK in this build shares nothing, so every
 * share ends in onCancel.
 */
public class UShareUtils {

    private static final UShareUtils INSTANCE = new UShareUtils();

    public static UShareUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Called once at start-up, before any share. The Umeng share SDK in this build takes no
     * platform keys, so there is nothing to register.
     */
    public void init() {
    }

    /**
     * A link share: the page url with its title, text and the icon resource as thumbnail.
     */
    public void ShareForUrl(Context context, SHARE_MEDIA platform, int iconRes, String url,
                            String title, String text, UMShareListener listener) {
        share(context, platform, listener);
    }

    /**
     * An image share: the bitmap with its text.
     */
    public void shareForImage(Context context, SHARE_MEDIA platform, Bitmap bitmap, String text,
                              UMShareListener listener) {
        share(context, platform, listener);
    }

    private void share(Context context, SHARE_MEDIA platform, UMShareListener listener) {
        UMShareAPI.get(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onCancel(platform);
            }
        });
    }
}
