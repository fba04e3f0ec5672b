/*
 * A Dispatcher service that returns the newest packed battery samples, at most ten, as an int
 * array from the shared BatteryMonitor. The array is empty when nothing has been recorded.
 */
package app.monitor.env;

final class BatterySamplesProvider extends Dispatcher.ServiceBase {
    BatterySamplesProvider() {
    }

    @Override
    public Object handleRequest(int subId, long funId, String funName, Object param) throws Throwable {
        BatteryMonitor monitor = BatteryMonitor.getInstance(ContextHolder.getInstance().getContext());
        return monitor.getSamples();
    }
}
