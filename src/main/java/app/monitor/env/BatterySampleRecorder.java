/*
 * A Dispatcher service that takes one battery reading through the shared BatteryMonitor and
 * appends it to the history. Its arguments are ignored and it always returns null, so the history
 * is read back through BatterySamplesProvider.
 */
package app.monitor.env;

import android.content.Context;

final class BatterySampleRecorder extends Dispatcher.ServiceBase {
    BatterySampleRecorder() {
    }

    @Override
    public Object handleRequest(int subId, long funId, String funName, Object param) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        BatteryMonitor monitor = BatteryMonitor.getInstance(context);
        monitor.recordSample();
        return null;
    }
}
