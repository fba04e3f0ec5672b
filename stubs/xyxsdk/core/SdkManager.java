// Stand-in for the XYX mini-game web SDK (not served by any registry): the SDK's shared state; no config is ever loaded.
package xyxsdk.core;

import xyxsdk.config.SdkConfig;

public class SdkManager {

    public boolean skipResumeConfig;

    /** Null: no config is loaded here. */
    public SdkConfig config;

    public static class Holder {

        public static final SdkManager INSTANCE = new SdkManager();
    }
}
