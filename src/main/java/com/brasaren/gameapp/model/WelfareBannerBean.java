/*
 * One class serves both the reply and its entries. The outer object's data holds a list of this
 * same type, and each entry fills id, name, img, icon and content, so the same getters work at
 * both levels.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Welfare banners and category entries; the reply holds the entries in data.
 */
public class WelfareBannerBean {
    private List<WelfareBannerBean> data;
    private int id;
    private String name;
    private String img;
    private String icon;
    private String content;

    public List<WelfareBannerBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }
}
