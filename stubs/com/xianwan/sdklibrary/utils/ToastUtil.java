// Stand-in for the Xianwan task-wall content SDK (not served by any registry): the SDK's toast helper.
package com.xianwan.sdklibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
