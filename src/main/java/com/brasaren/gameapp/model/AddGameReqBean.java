package com.brasaren.gameapp.model;

/**
 * One game of the list sent when the user adds games; Gson writes the fields.
 */
public class AddGameReqBean {
    private String memId;
    private String gameName;
    private String packageName;
    private String gameId;
    private String myPackageName;

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setMyPackageName(String myPackageName) {
        this.myPackageName = myPackageName;
    }
}
