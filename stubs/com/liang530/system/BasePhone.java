// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; opens the phone dialer with a number filled in.
package com.liang530.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BasePhone {

    public static void callDial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
