/*
 * Creates an instance of a class named by hex-encoded text, passing it the app Context. It then
 * calls one of that class's String-taking methods by reflection and returns the Double result,
 * truncated, as an int string. Any failure, including a null result, gives "0".
 */
package app.monitor.env;

import android.content.Context;

import java.lang.reflect.Method;

final class NativeInfoHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        double d;
        Context context = ContextHolder.getInstance().getContext();
        try {
            // Class and method names are StringDecoder output converted by hexToBytes. new String
            // uses the platform default charset.
            Class<?> cls = Class.forName(new String(ActivityUtils2.hexToBytes((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}))));
            Object newInstance = cls.getConstructor(Context.class).newInstance(context);
            Method declaredMethod = cls.getDeclaredMethod(new String(ActivityUtils2.hexToBytes((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}))), String.class);
            declaredMethod.setAccessible(true);
            d = (Double) declaredMethod.invoke(newInstance, new String(ActivityUtils2.hexToBytes((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}))));
        } catch (Throwable e) {
            d = 0.0d;
        }
        // The cast truncates toward zero, so 3.9 gives "3" and -2.5 gives "-2". Values outside the
        // int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return Integer.toString((int) d);
    }
}
