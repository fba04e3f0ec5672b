package com.brasaren.gameapp.advertis.entity;

/**
 * Response of the advertising config version endpoint: data is the current config version.
 */
public class AdVersion {

    private int data;

    public int getData() {
        return data;
    }
}
