package com.game.sdk.util.zxing;

import java.util.HashMap;
import java.util.Map;

/**
 * QR encoder: translates the hints to zxing core's and encodes with its QRCodeWriter.
 */
public class QRCodeWriter {
    /**
     * Hints keyed by EncodeHintType; an ErrorCorrectionLevel value is passed on as zxing core's
     * level, any other value as it is.
     */
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<?, ?> hints)
            throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> coreHints = new HashMap<>();
        if (hints != null) {
            for (Map.Entry<?, ?> entry : hints.entrySet()) {
                if (!(entry.getKey() instanceof EncodeHintType)) {
                    continue;
                }
                Object value = entry.getValue();
                if (value instanceof ErrorCorrectionLevel) {
                    value = ((ErrorCorrectionLevel) value).core;
                }
                coreHints.put(((EncodeHintType) entry.getKey()).core, value);
            }
        }
        try {
            return new BitMatrix(new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(contents, format.core, width, height, coreHints));
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }
}
