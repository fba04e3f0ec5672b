/*
 * Carries a reply message beside data, whose min and max give the allowed VIP withdrawal range as
 * ints.
 */
package com.brasaren.gameapp.model;

/**
 * Range of the VIP withdrawal amount.
 */
public class WithdrawalLimitModel {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int vipwithdrawMin;
        /**
         * Both bounds read 0 when unset, which leaves no amount above zero inside the range.
         */
        private int vipwithdrawMax;

        public int getVipwithdrawMin() {
            return vipwithdrawMin;
        }

        public int getVipwithdrawMax() {
            return vipwithdrawMax;
        }
    }
}
