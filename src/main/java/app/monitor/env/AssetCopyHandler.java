/*
 * Copies the asset path given in str to the destination given by obj's string form and returns a
 * Boolean for success. Any throwable, including a null obj, becomes false.
 */
package app.monitor.env;

final class AssetCopyHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        boolean copied;
        try {
            copied = AssetExtractor.copyAssets(ContextHolder.getInstance().getContext(), str, obj.toString());
        } catch (Throwable t) {
            t.printStackTrace();
            copied = false;
        }
        return new Boolean(copied);
    }
}
