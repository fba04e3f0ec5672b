package com.brasaren.gameapp.model;

/**
 * How many times today the member has been rewarded for this kind of content.
 */
public class ReadMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int msg;

        public int getMsg() {
            return msg;
        }
    }
}
