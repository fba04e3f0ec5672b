/*
 * Accessors that a downloadable game record provides: numeric id, download URL, game id, name,
 * icon, download count and game type.
 */
package com.brasaren.gameapp.down;

public interface BaseGameDownModel {

    void setId(int id);

    int getId();

    String getUrl();

    void setUrl(String url);

    String getGameId();

    String getGameName();

    String getGameIcon();

    String getDowncnt();

    void setDowncnt(String downcnt);

    void setGameType(String gameType);

    String getGameType();
}
