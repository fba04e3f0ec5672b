/*
 * Returns the absolute path of a subdirectory of the app's internal files directory, creating it
 * first if it is absent. A failed mkdirs is ignored and the path is still returned.
 */
package app.monitor.env;

import android.content.Context;

import java.io.File;

final class FilesDirHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        File file = new File(context.getFilesDir(), (String) StringDecoder.decode(16777217, 0, 0L, "",
				new byte[]{}));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
