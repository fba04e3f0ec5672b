// Stand-in for utilcode (the served 1.30.7 needs androidx.core, which this support-library app lacks): written from this project's calls;
// reads the screen width in pixels from the default display.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
}
