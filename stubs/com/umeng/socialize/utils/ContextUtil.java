// Stand-in for the Umeng share SDK (not served by any registry): the running app's package name.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    /** Falls back to the process's application when no context was handed over yet. */
    public static String getPackageName() {
        Context ctx = context;
        if (ctx == null) {
            try {
                ctx = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return ctx == null ? null : ctx.getPackageName();
    }
}
