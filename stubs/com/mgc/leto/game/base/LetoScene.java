// Stand-in for the Leto mini-game content SDK (not served by any registry): where a game is opened from.
package com.mgc.leto.game.base;

public enum LetoScene {
    DEFAULT
}
