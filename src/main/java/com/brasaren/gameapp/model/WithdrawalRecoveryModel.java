/*
 * Lists withdrawal records in data; each record gives its amount, creation time and state, all as
 * text.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Withdrawal records; state "0" is under review.
 */
public class WithdrawalRecoveryModel {
    private List<Model> data;

    public List<Model> getData() {
        return data;
    }

    public static class Model {
        private String cashAmount;
        private String createTime;
        /**
         * The state is text, so test it with "0".equals(state) rather than ==.
         */
        private String state;

        public String getCashAmount() {
            return cashAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getState() {
            return state;
        }
    }
}
