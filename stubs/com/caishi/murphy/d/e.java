// Stand-in for the Murphy news content SDK (not served by any registry): the SDK's log helper, named as the app calls it.
package com.caishi.murphy.d;

import android.util.Log;

public class e {

    public static void a(String message) {
        Log.w("MurphyNews", message);
    }
}
