package com.brasaren.gameapp.model;

/**
 * A server random number, as text, that the reward requests sign.
 */
public class RandomBean {
    private String data;

    public String getData() {
        return data;
    }
}
