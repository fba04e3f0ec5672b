/*
 * Returns the path of this app's installed package file from the app's own ApplicationInfo, using
 * publicSourceDir when sourceDir is null.
 */
package app.monitor.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

final class AppSourceDirHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        String sourceDir = applicationInfo.sourceDir;
        return sourceDir == null ? applicationInfo.publicSourceDir : sourceDir;
    }
}
