package com.brasaren.gameapp.model;

import java.util.List;

/**
 * A game gift pack. One class serves as the list reply (data) and as each gift.
 */
public class GameGiftModel extends BaseModel {
    private List<GameGiftModel> data;

    private int id;
    private String title;
    private String ico;
    private String content;
    private int remain;

    public List<GameGiftModel> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIco() {
        return ico;
    }

    public String getContent() {
        return content;
    }

    public int getRemain() {
        return remain;
    }
}
