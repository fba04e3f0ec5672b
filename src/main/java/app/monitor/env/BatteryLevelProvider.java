/*
 * A Dispatcher service that ignores its arguments and returns the charging flag from the shared
 * BatteryMonitor: 1 when charging or full, 0 otherwise, and -1 when no battery intent is
 * available.
 */
package app.monitor.env;

final class BatteryLevelProvider extends Dispatcher.ServiceBase {
    BatteryLevelProvider() {
    }

    @Override
    public Object handleRequest(int subId, long funId, String funName, Object param) throws Throwable {
        BatteryMonitor monitor = BatteryMonitor.getInstance(ContextHolder.getInstance().getContext());
        return monitor.getBatteryState();
    }
}
