package app.monitor.env;

import android.content.Context;

// Holds the application context that the handlers read. Nothing in this library finds the context by
// itself: the host that registers the handlers (AssetExtractor.registerHandlers) sets it first.
public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    private Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }
}
