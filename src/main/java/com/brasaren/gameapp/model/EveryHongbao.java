package com.brasaren.gameapp.model;

/**
 * Reply of today's red packet: data.msg.money is the amount as text.
 */
public class EveryHongbao extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MsgBean msg;

        public MsgBean getMsg() {
            return msg;
        }

        public static class MsgBean {
            private String money;

            public String getMoney() {
                return money;
            }
        }
    }
}
