package com.game.sdk.util.zxing;

/**
 * QR error-correction levels that QRCodeWriter accepts (H: about 30% of the code may be lost);
 * each names its zxing core counterpart.
 */
public enum ErrorCorrectionLevel {
    H(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);

    final com.google.zxing.qrcode.decoder.ErrorCorrectionLevel core;

    ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel core) {
        this.core = core;
    }
}
