package com.dranero.reward.ads.splash;

import com.dranero.reward.ads.ADListener;

/**
 * Events of a splash ad, on the main thread.
 */
public interface SplashADListener extends ADListener {

    void onADShow();

    void onADClick();

    /**
     * @param millisUntilFinished time left before the splash closes by itself
     */
    void onADTick(long millisUntilFinished);

    void onADDismissed();
}
