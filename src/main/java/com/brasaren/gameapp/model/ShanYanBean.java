package com.brasaren.gameapp.model;

/**
 * One-tap phone verification reply. data.data is a JSON text the caller parses itself.
 */
public class ShanYanBean {
    public DataBean data;

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
