package com.brasaren.gameapp.model;

import java.io.Serializable;

/**
 * Advert shown inside a welfare project; passed to its page as a Serializable extra.
 */
public class WelfareFlow implements Serializable {
    private int id;
    private String title;
    private String imgs;
    private String intro;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgs() {
        return imgs;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return content;
    }
}
