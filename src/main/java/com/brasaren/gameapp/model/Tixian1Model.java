package com.brasaren.gameapp.model;

/**
 * Withdrawal or binding reply; data.msg carries the text the server returns.
 */
public class Tixian1Model {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
