/*
 * Stores obj as a string in SharedPreferences. str is split on a separator from StringDecoder into
 * a preferences file name and a key, and the value is written synchronously with commit.
 */
package app.monitor.env;

import android.content.Context;
import android.content.SharedPreferences;

final class SharedPrefsPutHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        SharedPreferences.Editor edit;
        Context context = ContextHolder.getInstance().getContext();
        String value = (String) obj;
        // split takes a regular expression. Fewer than two parts throws
        // ArrayIndexOutOfBoundsException, and extra parts are ignored. obj must be a String or
        // null.
        String[] split = str.split((String) StringDecoder.decode(16777217, 0, 0L, "",
				new byte[]{}));
        edit = context.getSharedPreferences(split[0], Context.MODE_PRIVATE).edit();
        edit.putString(split[1], value);
        edit.commit();
        return null;
    }
}
