// Stand-in for the Leto mini-game content SDK (not served by any registry): logging settings are accepted and ignored.
package com.mgc.leto.game.base.trace;

public class LetoTrace {

    public static void setDebugMode(boolean debug) {
    }
}
