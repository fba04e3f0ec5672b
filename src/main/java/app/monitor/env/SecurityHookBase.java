package app.monitor.env;

// Base of the hooks that SDKMonitorImpl installs: initialize receives the native handle the hook reports to.
public abstract class SecurityHookBase {
    protected abstract Object initialize(long handle);
}
