// Stand-in for the Tuia/Fox ad SDK (not served by any registry): loads text-link ads.
package com.lechuan.midunovel.view.interfaces;

import android.app.Activity;

import com.lechuan.midunovel.view.holder.FoxTextLintAd;

public interface FoxTextLinkHolder {

    void loadInfoAd(Activity activity, int slotId, String userId, LoadInfoAdListener listener);

    void destroy();

    interface LoadInfoAdListener {

        void infoAdSuccess(FoxTextLintAd ad);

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
