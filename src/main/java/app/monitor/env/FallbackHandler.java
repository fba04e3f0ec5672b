package app.monitor.env;

// Used when the monitor SDK classes are absent: there is nothing to hook, so no hook is installed.
final class FallbackHandler extends MonitorBase {
    @Override
    protected Boolean install(long handle) {
        return Boolean.FALSE;
    }

    @Override
    protected Boolean isInstalled() {
        return Boolean.FALSE;
    }
}
