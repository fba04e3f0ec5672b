/*
 * Callback for a banner ad's load outcome and its close.
 */
package com.solsarex.yhfgdtad;

public interface BannerCallback {
    void onSuccess();
    void onFailed(int code, String msg);
    void onClosed();
}
