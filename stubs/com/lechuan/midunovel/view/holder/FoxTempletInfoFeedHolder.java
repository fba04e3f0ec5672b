// Stand-in for the Tuia/Fox ad SDK (not served by any registry): a feed ad request loads one plain, empty ad view at once.
package com.lechuan.midunovel.view.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FoxTempletInfoFeedHolder {

    FoxTempletInfoFeedHolder() {
    }

    /**
     * The slot and user ids are ignored, no failure callback is ever called, and the result is
     * posted at once with no network load.
     */
    public void loadInfoAd(Activity activity, int slotId, String userId, LoadInfoAdListener listener) {
        View view = new FrameLayout(activity);
        List<IFoxTempletInfoFeedAd> ads = new ArrayList<>();
        ads.add(() -> view);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onReceiveAd);
        handler.post(() -> listener.infoAdSuccess(ads));
        handler.post(listener::onAdExposure);
    }

    public void destroy() {
    }

    public interface LoadInfoAdListener {

        void infoAdSuccess(List<IFoxTempletInfoFeedAd> ads);

        void onReceiveAd();

        void onFailedToReceiveAd();

        void onLoadFailed();

        void onCloseClick();

        void onError(String message);

        void onAdClick();

        void onAdExposure();

        void onAdActivityClose(String message);
    }
}
