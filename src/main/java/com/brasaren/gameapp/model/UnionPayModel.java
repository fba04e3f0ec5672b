package com.brasaren.gameapp.model;

/**
 * UnionPay apply reply: code 1 paid, 2 SMS code needed; recordId and thpinfo go back with the
 * SMS code.
 */
public class UnionPayModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String mobile;
        private String recordId;
        private String thpinfo;

        public int getCode() {
            return code;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getThpinfo() {
            return thpinfo;
        }
    }
}
