/*
 * Response wrapper that adds a single GameBean payload to the fields inherited from BaseModel.
 */
package com.brasaren.gameapp.model;

public class GameDetail extends BaseModel {

    private GameBean data;

    public GameBean getData() {
        return data;
    }

    public void setData(GameBean data) {
        this.data = data;
    }
}
