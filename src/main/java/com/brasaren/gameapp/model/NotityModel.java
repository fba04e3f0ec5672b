/*
 * Only wraps the nested DataBean and has no fields of its own, so callers work with DataBean
 * directly. Every DataBean field is read-only through its getter.
 */
package com.brasaren.gameapp.model;

/**
 * Notice shown in a popup; type picks the buttons (1 acknowledge, 2 none, 3 open url, 4 reward).
 */
public class NotityModel {
    public static class DataBean {
        /**
         * A value outside 1 to 4, including the default 0 when absent, matches none of the listed
         * button cases.
         */
        private int type;
        private String content;
        private String createTime;
        private String url;
        private String withdrawal_sdk;
        private String gold;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUrl() {
            return url;
        }

        public String getWithdrawal_sdk() {
            return withdrawal_sdk;
        }

        public String getGold() {
            return gold;
        }
    }
}
