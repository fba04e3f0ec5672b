package com.brasaren.gameapp.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link or an image to a platform through the Umeng share SDK, which reports the outcome
 * to the listener. context must be an Activity.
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
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(context, iconRes));
        new ShareAction((Activity) context).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /**
     * An image share: the bitmap with its text.
     */
    public void shareForImage(Context context, SHARE_MEDIA platform, Bitmap bitmap, String text,
                              UMShareListener listener) {
        new ShareAction((Activity) context).setPlatform(platform).withText(text)
                .withMedia(new UMImage(context, bitmap)).setCallback(listener).share();
    }
}
