package com.brasaren.gameapp.model;

/**
 * Reply of what the member earned from invites: beans and coins, as text.
 */
public class InviteAmountModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String beans;
        private String ptb;

        public String getBeans() {
            return beans;
        }

        public String getPtb() {
            return ptb;
        }
    }
}
