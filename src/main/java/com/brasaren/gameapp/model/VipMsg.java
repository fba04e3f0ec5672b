package com.brasaren.gameapp.model;

/**
 * VIP reply; data.msg is the text shown to the member.
 */
public class VipMsg {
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
