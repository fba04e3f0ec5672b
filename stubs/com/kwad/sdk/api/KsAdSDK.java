// Stand-in for the Kuaishou content SDK (not served by any registry): content pages load at once as plain, empty pages.
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final LoadManager LOAD_MANAGER = new LoadManager();

    public static LoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static class LoadManager {

        private LoadManager() {
        }

        public KsContentPage loadContentPage(KsScene scene) {
            return new KsContentPage();
        }
    }
}
