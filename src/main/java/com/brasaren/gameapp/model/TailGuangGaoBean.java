package com.brasaren.gameapp.model;

/**
 * Switch of the coin exchange entry; status "1" turns it on.
 */
public class TailGuangGaoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
