/*
 * Answers every request with a new random UUID string and ignores all arguments.
 */
package app.monitor.env;

import java.util.UUID;

final class RandomIdHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    protected Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        return UUID.randomUUID().toString();
    }
}
