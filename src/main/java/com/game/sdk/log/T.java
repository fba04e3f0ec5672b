package com.game.sdk.log;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shorthand: s() shows a short toast, showLong() a long one.
 */
public class T {
    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
