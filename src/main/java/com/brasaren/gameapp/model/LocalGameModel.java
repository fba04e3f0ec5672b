package com.brasaren.gameapp.model;

/**
 * The name of an app installed on the device, sent to ask which of them are known games.
 */
public class LocalGameModel {
    private String gameName;

    public LocalGameModel(String gameName) {
        this.gameName = gameName;
    }
}
