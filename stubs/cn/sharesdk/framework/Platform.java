// Stand-in for the MobTech ShareSDK (not served by any registry): a share target that takes the share's parameters and its listener; nothing is sent, so a share ends in onCancel.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Logs what would be sent and reports the share cancelled to the listener, on the main thread. */
    public void share(ShareParams params) {
        Log.i("ShareSDK", getClass().getSimpleName() + " share: " + params.title + " " + params.url);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onCancel(this, ACTION_SHARE);
            }
        });
    }

    /** What one share sends. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
