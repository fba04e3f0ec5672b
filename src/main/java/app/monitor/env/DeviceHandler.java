package app.monitor.env;

// Answers the device requests by their action: 196609 the battery level in percent, 196610 the battery
// temperature in tenths of a degree Celsius, 196611 1 if the battery charges or is full, else 0 (-1: unknown).
abstract class DeviceHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handle(int action, int subId, long j, String str, Object obj) throws Throwable {
        switch (action) {
            case 196609:
                return batteryLevel();
            case 196610:
                return batteryTemperature();
            case 196611:
                return batteryState();
            default:
                return super.handle(action, subId, j, str, obj);
        }
    }

    protected abstract int batteryLevel();

    protected abstract int batteryTemperature();

    protected abstract int batteryState();
}
