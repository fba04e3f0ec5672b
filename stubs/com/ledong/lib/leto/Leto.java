// Stand-in for the Leto mini-game content SDK (not served by any registry): initialisation does nothing and no game or game centre opens.
package com.ledong.lib.leto;

import android.content.Context;

import com.mgc.leto.game.base.LetoScene;
import com.mgc.leto.game.base.listener.IJumpListener;

public class Leto {

    private static final Leto INSTANCE = new Leto();

    public static Leto getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appId) {
    }

    public static void startGameCenter(Context context) {
    }

    public static void jumpMiniGameWithAppId(Context context, String appId, LetoScene scene, IJumpListener listener) {
    }
}
