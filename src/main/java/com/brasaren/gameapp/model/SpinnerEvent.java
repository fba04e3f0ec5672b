package com.brasaren.gameapp.model;

/**
 * EventBus event carrying the game picked in a spinner; gameId may be null.
 */
public class SpinnerEvent {
    private String gameId;

    public SpinnerEvent(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }
}
