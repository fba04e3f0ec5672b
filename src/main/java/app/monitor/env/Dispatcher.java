/*
 * Routes integer action codes to Handler2 instances held in a static SparseArray. register allows
 * one handler per code and refuses duplicates. dispatch looks up a code, forwards the arguments
 * and wraps any handler failure in a RuntimeException. The call overloads fill the unused
 * arguments with 0 or null and pass everything to StringDecoder.decode.
 */
package app.monitor.env;

import android.util.SparseArray;

import com.bytedance.JProtect;

@JProtect
public final class Dispatcher {
    /**
     * SparseArray is not synchronized, so registration should finish before other threads
     * dispatch.
     */
    private static SparseArray<Handler2> handlers = new SparseArray<>();

    public abstract static class Handler2 {
        protected Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
            return null;
        }

        /**
         * The first int, the action code, is dropped and handleRequest gets the second int. A
         * handler therefore cannot tell which code it was dispatched under.
         */
        public Object handle(int i, int i2, long j, String str, Object obj) throws Throwable {
            return handleRequest(i2, j, str, obj);
        }
    }

    // Base of the providers (battery, dns, local ip, signature, sim state): a Handler2 that answers in handleRequest.
    public abstract static class ServiceBase extends Handler2 {
    }

    public static Object call(int i) {
        return call(i, 0, 0L, null, null);
    }

    public static Object call(int i, long j) {
        return call(i, 0, j, null, null);
    }

    public static Object call(int i, String str) {
        return call(i, 0, 0L, str, null);
    }

    public static Object call(int massage, int type, long from, String to, Object data) {
        return StringDecoder.decode(massage, type, from, to, data);
    }

    public static void register(int action, Handler2 handler) {
        if (handlers.get(action) != null) {
            // Throws instead of replacing, so each code can be registered only once per process.
            throw new RuntimeException(String.format((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), handlers.get(action).toString()));
        }
        handlers.put(action, handler);
    }

    public static Object dispatch(int msg, int msgPayload, long hostPtr, String clazz, Object objValue) {
        Handler2 handler = handlers.get(msg);
        if (handler != null) {
            try {
                return handler.handle(msg, msgPayload, hostPtr, clazz, objValue);
            } catch (Throwable t) {
                // Checked throwables from handlers come out as an unchecked RuntimeException with
                // the original as its cause.
                throw new RuntimeException(t);
            }
        }
        // An unregistered code throws instead of returning null.
        throw new RuntimeException(String.format((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), Integer.valueOf(msg)));
    }
}
