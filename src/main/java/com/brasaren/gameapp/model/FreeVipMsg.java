package com.brasaren.gameapp.model;

/**
 * Reply of the free VIP check: data.msg is the invite count as text, "-1" when there is no offer.
 */
public class FreeVipMsg extends BaseModel {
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
