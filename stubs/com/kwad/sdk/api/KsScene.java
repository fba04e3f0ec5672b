// Stand-in for the Kuaishou content SDK (not served by any registry): a content request by position id.
package com.kwad.sdk.api;

public class KsScene {

    private KsScene() {
    }

    public static class Builder {

        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
