// Stand-in for the Leto mini-game content SDK (not served by any registry): why a game failed to open.
package com.mgc.leto.game.base.listener;

public class JumpError {
}
