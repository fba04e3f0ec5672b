/*
 * Serializable friend record with a public id, nickname, portrait string and a list of that
 * member's GameModel entries.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

public class FriendModel implements Serializable {

    public int id;
    public String nickname;
    public String portrait;
    public List<GameModel> memGames;

}
