package com.brasaren.gameapp.model;

/**
 * A count sent as text in data.msg.
 */
public class zigeModel2 {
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
