package com.brasaren.gameapp.model;

/**
 * Plain status reply; code 200 means success.
 */
public class ResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
