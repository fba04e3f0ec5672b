// Stand-in for the Baidu mobile ads SDK (not served by any registry): callbacks of a splash ad.
package com.baidu.mobads;

public interface SplashLpCloseListener {

    void onLpClosed();

    void onAdDismissed();

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
