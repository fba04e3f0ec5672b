package com.brasaren.gameapp.model;

/**
 * Reply of a bank card bind request; data carries what the confirm step sends back.
 */
public class ApplyCardModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int bankCardId;
        private String thpinfo;

        public int getBankCardId() {
            return bankCardId;
        }

        public String getThpinfo() {
            return thpinfo;
        }
    }
}
