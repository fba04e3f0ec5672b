// Stand-in for the XYX mini-game web SDK (not served by any registry): the SDK's sizing and resource helpers.
package xyxsdk.util;

import android.content.Context;

public class SdkUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 0 when the app has no such resource. */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** No resume settings exist here. */
    public static void applyOnResume(String resumeParam) {
    }
}
