/*
 * Wraps one DataBean with the total, today, week and month bean figures, all read-only text.
 */
package com.brasaren.gameapp.model;

/**
 * Bean totals of the member, as text.
 */
public class TaidouBillStatisticsResBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text, so parse before arithmetic; a null or non-numeric value throws
         * NumberFormatException when parsed with Integer.parseInt.
         */
        private String totalBeans;
        private String todayBeans;
        private String weekBeans;
        private String monthBeans;

        public String getTotalBeans() {
            return totalBeans;
        }

        public String getTodayBeans() {
            return todayBeans;
        }

        public String getWeekBeans() {
            return weekBeans;
        }

        public String getMonthBeans() {
            return monthBeans;
        }
    }
}
