package com.brasaren.gameapp.model;

/**
 * Alipay order reply; data.response is the order string handed to the pay SDK.
 */
public class PayAlipayModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String response;

        public String getResponse() {
            return response;
        }
    }
}
