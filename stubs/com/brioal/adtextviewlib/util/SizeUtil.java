// Stand-in for the brioal adtextviewlib library (not served by any registry): written from this
// project's calls; dp to px conversion.
package com.brioal.adtextviewlib.util;

import android.content.Context;

public class SizeUtil {

    private SizeUtil() {
    }

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
