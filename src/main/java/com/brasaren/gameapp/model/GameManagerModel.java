/*
 * Mutable row of the local game table. Every field has both a getter and a setter, so code that
 * reads or writes the table can fill and copy each column. Fields cover the download source and
 * file, the game's display data and package, and three int flags. GameLocalModel reuses this type
 * for the server's list, so server rows and local rows have the same shape.
 */
package com.brasaren.gameapp.model;

/**
 * A row of the local "my games" table (mine_game): a downloaded game. onlyWifi, userPause and
 * installed are 0/1 flags.
 */
public class GameManagerModel {
    /**
     * id is an int that starts at 0 until it is set, so a 0 cannot tell an unset row from a row
     * whose id is 0.
     */
    private int id;
    /**
     * url and path are plain strings; nothing here checks that either one is well formed or
     * exists.
     */
    private String url;
    private String path;
    private String gameId;
    private String gameName;
    private String gameOneword;
    private String gameIcon;
    /**
     * gameSize is text as received, not a byte count, so it must be parsed before any arithmetic.
     */
    private String gameSize;
    private String packageName;
    /**
     * The flags are ints and nothing limits them to 0 and 1, so test a flag with == 1 (e.g.
     * getInstalled() == 1) rather than treating any nonzero value as set.
     */
    private int onlyWifi;
    private int userPause;
    private int installed;
    /**
     * gameType is kept as text alongside the other game fields and is compared as a string.
     */
    private String gameType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameOneword() {
        return gameOneword;
    }

    public void setGameOneword(String gameOneword) {
        this.gameOneword = gameOneword;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameSize() {
        return gameSize;
    }

    public void setGameSize(String gameSize) {
        this.gameSize = gameSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getOnlyWifi() {
        return onlyWifi;
    }

    public void setOnlyWifi(int onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    public int getUserPause() {
        return userPause;
    }

    public void setUserPause(int userPause) {
        this.userPause = userPause;
    }

    public int getInstalled() {
        return installed;
    }

    public void setInstalled(int installed) {
        this.installed = installed;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
