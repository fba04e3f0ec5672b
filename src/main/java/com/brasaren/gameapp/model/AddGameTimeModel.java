package com.brasaren.gameapp.model;

/**
 * Play time of one game, sent as JSON when beans are claimed. isPlatform is true for a game of
 * this platform and false for another app.
 */
public class AddGameTimeModel {
    private int gameId;
    private boolean isPlatform;
    private long usedTime;

    public AddGameTimeModel(int gameId, boolean isPlatform, long usedTime) {
        this.gameId = gameId;
        this.isPlatform = isPlatform;
        this.usedTime = usedTime;
    }
}
