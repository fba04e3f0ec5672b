package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply listing the member's games kept on the server, in the shape of the local game table.
 */
public class GameLocalModel extends BaseModel {
    private List<GameManagerModel> data;

    public List<GameManagerModel> getData() {
        return data;
    }
}
