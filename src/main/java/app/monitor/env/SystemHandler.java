package app.monitor.env;

// Used when the system classes that ClassPresenceChecker looks for are present: answers through BatteryMonitor.
final class SystemHandler extends DeviceHandler {
    private BatteryMonitor monitor() {
        return BatteryMonitor.getInstance(ContextHolder.getInstance().getContext());
    }

    @Override
    protected int batteryLevel() {
        return monitor().getBatteryLevel();
    }

    @Override
    protected int batteryTemperature() {
        return monitor().getBatteryTemperature();
    }

    @Override
    protected int batteryState() {
        return monitor().getBatteryState();
    }
}
