// Stand-in for utilcode (the served 1.30.7 needs androidx.core, which this support-library app lacks): written from this project's calls;
// converts dp to pixels with the display metrics.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
