/*
 * Splash ad listener with empty default methods; subclasses override what they need, and only
 * onNoAD is public.
 */
package com.solsarex.yhfgdtad;

import com.qq.e.comm.util.AdError;

public class SplashADListener {
    void onADDismissed() {

    }

    public void onNoAD(AdError error) {

    }

    void onADPresent() {

    }

    void onADClicked() {

    }

    void onADTick(long millisUntilFinished) {

    }

    void onADExposure() {

    }

    void onADLoaded(long expireTimestamp) {

    }
}
