/*
 * Renders text as a black-and-white QR code Bitmap of the requested pixel size, optionally with a
 * centered logo. createQRCode encodes the string into a bit matrix, copies it row by row into an
 * ARGB pixel array, and passes the bitmap to addLogo when a logo is given. addLogo draws the logo
 * scaled about the center onto a new bitmap.
 */
package com.brasaren.gameapp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.sdk.util.zxing.BarcodeFormat;
import com.game.sdk.util.zxing.BitMatrix;
import com.game.sdk.util.zxing.EncodeHintType;
import com.game.sdk.util.zxing.ErrorCorrectionLevel;
import com.game.sdk.util.zxing.QRCodeWriter;
import com.game.sdk.util.zxing.WriterException;

import java.util.HashMap;

// Bitmap  二维码
public class EncodingUtils {
    /**
     * width and height are in pixels. Returns null for null or empty text and for an encoding
     * failure. A logo is added only when logo is non-null.
     */
    public static Bitmap createQRCode(final String str, final int width, final int height, Bitmap logo) {
        try {
            if (str == null || "".equals(str)) {
                return null;
            }
            final HashMap hints = new HashMap();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H, the highest, lets the code survive about 30% damaged modules, leaving room
            // for a centered logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            final BitMatrix bitMatrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: module (x = j, y = i) lands at i * width + j, so in a
            // 300-pixel-wide code, row 2, column 5 is index 605.
            final int[] pixels = new int[width * height];
            for (int i = 0; i < height; ++i) {
                for (int j = 0; j < width; ++j) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * width + j] = Color.BLACK;
                    }
                    else {
                        pixels[i * width + j] = Color.WHITE;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                qrBitmap = addLogo(qrBitmap, logo);
            }
            return qrBitmap;
        }
        catch (WriterException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Draws on a new bitmap and leaves src unchanged; a logo with a zero side returns src, while a
     * null or zero-sized src gives null.
     */
    private static Bitmap addLogo(final Bitmap src, final Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        final int width = src.getWidth();
        final int height = src.getHeight();
        final int logoWidth = logo.getWidth();
        final int logoHeight = logo.getHeight();
        if (width != 0 && height != 0) {
            if (logoWidth == 0 || logoHeight == 0) {
                return src;
            }
            // Scales the logo to one fifth of the code's width. For example, a code 500 px wide
            // and a logo 200 px wide give scale = 0.5, so the logo is drawn 100 px wide.
            final float scale = width * 1.0f / 5.0f / logoWidth;
            final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                final Canvas canvas = new Canvas(result);
                canvas.drawBitmap(src, 0.0f, 0.0f, (Paint)null);
                // The scale pivots on the center and is undone by restore, so the logo, placed
                // centered at its own size, shrinks toward the center with its aspect ratio kept.
                canvas.save();
                canvas.scale(scale, scale, (float)(width / 2), (float)(height / 2));
                canvas.drawBitmap(logo, (float)((width - logoWidth) / 2), (float)((height - logoHeight) / 2), (Paint)null);
                canvas.restore();
                return result;
            }
            catch (Exception ex) {
                ex.getStackTrace();
                return null;
            }
        }
        return null;
    }
}
