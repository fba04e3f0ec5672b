/*
 * Holds the data of one download task. TasksManager creates, updates and reads it, and
 * toContentValues turns it into a row for TasksManagerDBController. It implements
 * BaseGameDownModel, so code written against that interface can read its id, url and game fields.
 */
package com.brasaren.gameapp.down;

import android.content.ContentValues;

/**
 * One download task, kept as a row of the tasksmanger table. The id is FileDownloader's id for
 * the url and path pair. onlyWifi, userPause and installed are 0/1 flags. downcnt and speed
 * (KB/s) live only in memory and are not stored.
 */
public class TasksManagerModel implements BaseGameDownModel {

    /**
     * Stays 0 until set. TasksManager.start looks up this id to decide whether the task is already
     * stored.
     */
    private int id;
    private String url;
    /**
     * Where the APK is written. FileDownloader's temp file is derived from it, and install and
     * deleteTask both use it.
     */
    private String path;
    private String gameId;
    private String gameName;
    private String oneword;
    private String gameIcon;
    /**
     * Text such as "1.50M", set from the byte total when the download completes.
     */
    private String gameSize;
    /**
     * Read from the downloaded APK at completion. An empty value makes install checks fall back to
     * the installed flag.
     */
    private String packageName;
    private int onlyWifi;
    /**
     * 1 after a user pause, 0 again when start runs.
     */
    private int userPause;
    /**
     * Set to 1 when a matching package install is seen, and used only while packageName is empty.
     */
    private int installed;
    private String gameType;
    /**
     * Copied by TasksManager.addTask because toContentValues does not store it.
     */
    private String downcnt;
    private int speed;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getOneword() {
        return oneword;
    }

    public void setOneword(String oneword) {
        this.oneword = oneword;
    }

    @Override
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

    @Override
    public String getGameType() {
        return gameType;
    }

    @Override
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public String getDowncnt() {
        return downcnt;
    }

    @Override
    public void setDowncnt(String downcnt) {
        this.downcnt = downcnt;
    }

    /**
     * Last download speed FileDownloader reported, in KB/s.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * The stored columns, under the names TasksManagerDBController reads back.
     */
    public ContentValues toContentValues() {
        // Keys match the column names created by TasksManagerDBOpenHelper; renaming one breaks the
        // write.
        ContentValues cv = new ContentValues();
        // The id is written too, so a row keeps FileDownloader's id as its primary key.
        cv.put("id", id);
        cv.put("url", url);
        cv.put("path", path);
        cv.put("gameId", gameId);
        cv.put("gameName", gameName);
        cv.put("oneword", oneword);
        cv.put("gameIcon", gameIcon);
        cv.put("gameSize", gameSize);
        cv.put("packageName", packageName);
        cv.put("onlyWifi", onlyWifi);
        cv.put("userPause", userPause);
        cv.put("installed", installed);
        cv.put("gameType", gameType);
        return cv;
    }
}
