// Stand-in for the Leto mini-game content SDK (not served by any registry): the outcome of opening a game.
package com.mgc.leto.game.base.listener;

public interface IJumpListener {

    void onLaunched();

    void onDownloaded(String path);

    void onError(JumpError error, String message);
}
