/*
 * One page of coin recharge records. count is the server's total across all pages, while list
 * holds only this page's rows, so the two can differ. Fields have getters only.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * One page of coin recharge records; count is the server's total.
 */
public class ChargeRecordListBean {
    private int count;
    private List<DataBean> list;

    public int getCount() {
        return count;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * ptb_cnt and amount are floats, so sums of them can pick up rounding error; pay_time
         * stays as the text received.
         */
        private float ptb_cnt;
        private float amount;
        private String paytype;
        private String orderid;
        private String pay_time;

        public float getPtb_cnt() {
            return ptb_cnt;
        }

        public float getAmount() {
            return amount;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
