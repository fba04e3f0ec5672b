package com.brasaren.gameapp.model;

/**
 * One game that can be applied for.
 */
public class ApplyModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
