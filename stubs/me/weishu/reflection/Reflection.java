// Stand-in for FreeReflection (not served by any registry): written from this project's calls; nothing
// needs unsealing on this host, so it reports success (0).
package me.weishu.reflection;

import android.content.Context;

public class Reflection {

    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}
