package app.monitor.env;

// Used when the monitor SDK classes are present: installs SecurityFactorHook, which passes the SDK's
// security-factor requests to the native handle.
final class SDKMonitorImpl extends MonitorBase {
    private SecurityHookBase hook;

    @Override
    protected synchronized Boolean install(long handle) {
        SecurityHookBase newHook = new SecurityFactorHook();
        if (!Boolean.TRUE.equals(newHook.initialize(handle))) {
            return false;
        }
        hook = newHook;
        return true;
    }

    @Override
    protected synchronized Boolean isInstalled() {
        return hook != null;
    }
}
