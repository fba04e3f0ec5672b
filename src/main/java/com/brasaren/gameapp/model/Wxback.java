package com.brasaren.gameapp.model;

/**
 * EventBus event with the WeChat pay result text and the prepay id it belongs to.
 */
public class Wxback {
    private String msg;
    private String payid;

    public String getMsg() {
        return msg;
    }

    public String getPayid() {
        return payid;
    }
}
