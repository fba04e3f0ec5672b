// Stand-in for the Leto mini-game content SDK (not served by any registry): the SDK's short-toast helper.
package com.mgc.leto.game.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void s(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
