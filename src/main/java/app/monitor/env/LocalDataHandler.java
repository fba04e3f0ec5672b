/*
 * Answers every request, whatever its arguments, with the data directory of the context held in
 * ContextHolder, which must be set first.
 */
package app.monitor.env;

import android.content.Context;

final class LocalDataHandler extends Dispatcher.Handler2 {
    // Answers the app's private data directory.
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        return context.getApplicationInfo().dataDir;
    }
}
