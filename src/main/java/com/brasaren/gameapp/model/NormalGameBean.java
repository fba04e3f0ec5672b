/*
 * Read-only record of one game: a numeric appId, a name, an image string and a one-line text. It
 * has getters only and no setter.
 */
package com.brasaren.gameapp.model;

/**
 * The game a coupon belongs to.
 */
public class NormalGameBean {
    private int appId;
    private String name;
    private String img;
    private String oneword;

    public int getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getOneword() {
        return oneword;
    }
}
