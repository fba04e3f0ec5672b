package com.game.sdk.util.zxing;

/**
 * Encoding hints that QRCodeWriter accepts; each names its zxing core counterpart.
 */
public enum EncodeHintType {
    CHARACTER_SET(com.google.zxing.EncodeHintType.CHARACTER_SET),
    ERROR_CORRECTION(com.google.zxing.EncodeHintType.ERROR_CORRECTION);

    final com.google.zxing.EncodeHintType core;

    EncodeHintType(com.google.zxing.EncodeHintType core) {
        this.core = core;
    }
}
