/*
 * Listener for a dialog ad's exposure, its close, and no-ad errors.
 */
package com.solsarex.yhfgdtad;

public interface DialogADListener {
    void onADExposure();
    void onADClosed();
    void onNoAD(int code, String msg);
}
