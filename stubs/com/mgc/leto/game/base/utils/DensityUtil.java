// Stand-in for the Leto mini-game content SDK (not served by any registry): the SDK's dp-to-pixel helper.
package com.mgc.leto.game.base.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
