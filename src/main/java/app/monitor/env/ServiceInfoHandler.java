/*
 * Returns the current process name from ProcessUtils for the app Context and ignores the request
 * arguments.
 */
package app.monitor.env;

final class ServiceInfoHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        return ProcessUtils.getProcessName(ContextHolder.getInstance().getContext());
    }
}
