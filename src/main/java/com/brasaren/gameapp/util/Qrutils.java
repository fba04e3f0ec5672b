/*
 * Encodes text with ZXing's QR writer into a bit matrix and copies it pixel by pixel into a
 * bitmap. Empty text and encoding failures give null.
 */
package com.brasaren.gameapp.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code for a text.
 */
public class Qrutils {
    /**
     * The width and height asked of the encoder; the bitmap takes its size from the matrix the
     * encoder returns.
     */
    private static final int SIZE = 400;

    /**
     * A black on white QR code bitmap, or null when the text is empty or cannot be encoded.
     */
    public static Bitmap Create2DCode(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded, and a margin of 1 keeps the
            // quiet zone narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) goes to y * width + x, so with a width of 400
                    // the pixel (3, 2) is at 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
