package com.brasaren.gameapp.model;

/**
 * Reply holding the start time of the invite activity as text in data.
 */
public class ActivityTimeModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
