/*
 * Sends a broadcast whose action is str to this app's own package, with string extras taken in
 * pairs from obj. It does nothing when the context, action or array is null, or when the array has
 * odd length, and it always returns null.
 */
package app.monitor.env;

import android.content.Context;
import android.content.Intent;

final class BroadcastHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        String[] extras = (String[]) obj;
        // extras holds key/value pairs
        if (context != null && str != null && extras != null && extras.length % 2 == 0) {
            Intent intent = new Intent(str);
            intent.setPackage(context.getPackageName());
            for (int index = 0; index < extras.length; index += 2) {
                // For {"k1","v1","k2","v2"} this puts k1=v1 and k2=v2. A repeated key keeps its
                // later value.
                intent.putExtra(extras[index], extras[index + 1]);
            }
            context.sendBroadcast(intent);
        }
        return null;
    }
}
