/*
 * Wraps one page of records: count is the total across pages, and list holds this page's entries,
 * each with amount, time, reason and game name as text.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * One page of bean records with the total count. money is signed text.
 */
public class RecordLogModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept apart from list.size() and 0 when absent, so compare it with the number of entries
         * loaded so far.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Signed text such as "-10": keep the sign when parsing, and note that a non-numeric
             * value makes parsing fail.
             */
            private String money;
            private String recTime;
            private String recReason;
            private String gameName;

            public String getMoney() {
                return money;
            }

            public String getRecTime() {
                return recTime;
            }

            public String getRecReason() {
                return recReason;
            }

            public String getGameName() {
                return gameName;
            }
        }
    }
}
