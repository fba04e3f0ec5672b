// Stand-in for the Tuia/Fox ad SDK (not served by any registry): callbacks of a banner, interstitial or wall ad.
package com.lechuan.midunovel.view;

public interface FoxListener {

    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();

    void onAdActivityClose(String message);
}
