/*
 * Listener for a native ad's exposure, its close, and no-ad errors.
 */
package com.solsarex.yhfgdtad;

public interface NativeAdListener {
    void onADExposure();
    void onADClosed();
    void onNoAD(int code, String msg);
}
