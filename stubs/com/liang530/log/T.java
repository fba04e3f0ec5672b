// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; short and long toasts.
package com.liang530.log;

import android.content.Context;
import android.widget.Toast;

public class T {

    public static void s(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
