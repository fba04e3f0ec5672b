/*
 * Holds invitation earnings in data: a friend count and three profit amounts.
 */
package com.brasaren.gameapp.model;

/**
 * Invitation earnings of the member.
 */
public class MyProfitModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * friendsNum is an int that reads 0 when absent. The profit amounts stay text, such as
         * "12.50", and need parsing for any sum.
         */
        private int friendsNum;
        private String haveProfit;
        private String estimateProfit;
        private String gameProfit;

        public int getFriendsNum() {
            return friendsNum;
        }

        public String getHaveProfit() {
            return haveProfit;
        }

        public String getEstimateProfit() {
            return estimateProfit;
        }

        public String getGameProfit() {
            return gameProfit;
        }
    }
}
