/*
 * Wraps the packet list under data.msg. Unlike the other beans here, MsgBean has a constructor, so
 * a packet can also be built in code with all five fields at once.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * New-user red packets that can be withdrawn.
 */
public class WithdrawalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MsgBean> msg;

        public List<MsgBean> getMsg() {
            return msg;
        }

        /**
         * One packet; money and tai (beans) are numbers as text, status "1" marks a new one.
         */
        public static class MsgBean {
            private String id;
            /**
             * money and tai are text, so comparing or summing them needs parsing first; for
             * example, "1.5" becomes 1.5 through Double.parseDouble.
             */
            private String money;
            /**
             * status is text too, so compare it with "1".equals(status) rather than ==, because ==
             * on strings compares identity, not content.
             */
            private String status;
            private String tai;
            private int type;

            public MsgBean(String id, String money, String status, String tai, int type) {
                this.id = id;
                this.money = money;
                this.status = status;
                this.tai = tai;
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getStatus() {
                return status;
            }

            public String getTai() {
                return tai;
            }

            public int getType() {
                return type;
            }
        }
    }
}
