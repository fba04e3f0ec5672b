package com.game.sdk.util.zxing;

/**
 * Barcode formats that QRCodeWriter accepts; each names its zxing core counterpart.
 */
public enum BarcodeFormat {
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE);

    final com.google.zxing.BarcodeFormat core;

    BarcodeFormat(com.google.zxing.BarcodeFormat core) {
        this.core = core;
    }
}
