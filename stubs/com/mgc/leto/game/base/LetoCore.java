// Stand-in for the Leto mini-game content SDK (not served by any registry): settings are accepted and ignored.
package com.mgc.leto.game.base;

public class LetoCore {

    public static void setThirdpartyToast(boolean show) {
    }
}
