// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): an express ad is a plain, empty view; render() reports success and show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {

    /** Not a download ad, so no download listener is needed. */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        this.view = new FrameLayout(context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> l.onRenderSuccess(view, 0, 0));
        handler.post(() -> l.onAdShow(view, INTERACTION_TYPE_BROWSER));
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDislikeDialog(Object dislikeDialog) {
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
