package com.brasaren.gameapp.model;

/**
 * Whether the new-user packet has been withdrawn today.
 */
public class TixianStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isWithdraw;

        public boolean isIsWithdraw() {
            return isWithdraw;
        }
    }
}
