package com.brasaren.gameapp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
     * widthAndHeight is the pixel width and widthAndHeight2 the height. Returns null for null or
     * empty text and for an encoding failure. A logo is added only when bitmap is non-null.
     */
    public static Bitmap createQRCode(final String str, final int widthAndHeight, final int widthAndHeight2, Bitmap bitmap) {
        try {
            if (str == null || "".equals(str)) {
                return null;
            }
            final HashMap hashMap = new HashMap();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Highest error-correction level, which leaves room for the logo drawn over the
            // centre.
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            final BitMatrix encode = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight2, hashMap);
            final int[] array = new int[widthAndHeight * widthAndHeight2];
            for (int i = 0; i < widthAndHeight2; ++i) {
                for (int j = 0; j < widthAndHeight; ++j) {
                    if (encode.get(j, i)) {
                        // Row-major index: with width 200, column 5 of row 3 is 3 * 200 + 5 = 605.
                        array[i * widthAndHeight + j] = -16777216;
                    }
                    else {
                        array[i * widthAndHeight + j] = -1;
                    }
                }
            }
            Bitmap bitmap2 = Bitmap.createBitmap(widthAndHeight, widthAndHeight2, Bitmap.Config.ARGB_8888);
            bitmap2.setPixels(array, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight2);
            if (bitmap != null) {
                bitmap2 = addLogo(bitmap2, bitmap);
            }
            return bitmap2;
        }
        catch (WriterException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static Bitmap addLogo(final Bitmap bitmap, final Bitmap bitmap2) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap2 == null) {
            return bitmap;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int width2 = bitmap2.getWidth();
        final int height2 = bitmap2.getHeight();
        if (width != 0 && height != 0) {
            if (width2 == 0 || height2 == 0) {
                return bitmap;
            }
            // Scales the logo to one fifth of the code's width. For example, a code 500 px wide
            // and a logo 200 px wide give n = 0.5, so the logo is drawn 100 px wide.
            final float n = width * 1.0f / 5.0f / width2;
            final Bitmap bitmap3 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                final Canvas canvas = new Canvas(bitmap3);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint)null);
                canvas.save();
                // Scaling about the centre keeps the logo, which is drawn centred at full size,
                // centred after the scale.
                canvas.scale(n, n, (float)(width / 2), (float)(height / 2));
                canvas.drawBitmap(bitmap2, (float)((width - width2) / 2), (float)((height - height2) / 2), (Paint)null);
                canvas.restore();
                return bitmap3;
            }
            catch (Exception ex) {
                ex.getStackTrace();
                return null;
            }
        }
        return null;
    }
}
