// Stand-in for the Murphy news content SDK (not served by any registry): initialisation does nothing and the news module opens nothing.
package com.caishi.murphy.sdk;

import android.content.Context;

public class MurphyNewsMobs {

    public static void init(Context context, NewsSdkConfig config) {
    }

    public static void startMurphyNews(Context context) {
    }
}
