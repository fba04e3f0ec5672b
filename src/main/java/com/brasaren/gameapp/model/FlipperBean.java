package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of the scrolling purchase notices, one text a line.
 */
public class FlipperBean extends BaseModel {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
