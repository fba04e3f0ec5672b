package app.monitor.env;

// Answers the monitor requests by their action: 131073 installs the security hook for the handle,
// 131074 tells whether one is installed.
public abstract class MonitorBase extends Dispatcher.Handler2 {
    private static MonitorBase instance;

    static void setInstance(MonitorBase monitor) {
        instance = monitor;
    }

    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handle(int action, int subId, long handle, String str, Object obj) throws Throwable {
        if (action == 131073) {
            return install(handle);
        }
        return isInstalled();
    }

    protected abstract Boolean install(long handle);

    protected abstract Boolean isInstalled();
}
