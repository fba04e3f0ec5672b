/*
 * Gets a NetworkInfo by calling a no-argument method on the ConnectivityManager, then calls a
 * no-argument boolean method on that NetworkInfo and returns the result as a Boolean. A null
 * context, a null NetworkInfo or any reflection failure gives false.
 */
package app.monitor.env;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

final class NetworkStateHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    protected Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        boolean isAvailable = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService((String) StringDecoder.decode(16777217, 0, 0L, "",
						new byte[]{}));
                // getDeclaredMethod only finds methods declared on the runtime class, not in
                // superclasses. A miss throws and is caught, which leaves the result false.
                // setAccessible allows non-public methods to be invoked.
                Method method = connectivityManager.getClass().getDeclaredMethod((String) StringDecoder.decode(16777217, 0, 0L, "",
						new byte[]{}), new Class[0]);
                method.setAccessible(true);
                NetworkInfo networkInfo = (NetworkInfo) method.invoke(connectivityManager, new Object[0]);
                if (networkInfo != null) {
                    Method declaredMethod = networkInfo.getClass().getDeclaredMethod((String) StringDecoder.decode(16777217, 0, 0L, "",
							new byte[]{}), new Class[0]);
                    declaredMethod.setAccessible(true);
                    // A null Boolean would throw on unboxing. That is caught and leaves
                    // isAvailable false.
                    isAvailable = ((Boolean) declaredMethod.invoke(networkInfo, new Object[0])).booleanValue();
                }
            } catch (Throwable e) {
            }
        }
        return Boolean.valueOf(isAvailable);
    }
}
