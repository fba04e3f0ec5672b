package com.brasaren.gameapp.model;

/**
 * Reply of one gift's detail.
 */
public class GiftDetail extends BaseModel {
    private GiftListItem data;

    public GiftListItem getData() {
        return data;
    }
}
