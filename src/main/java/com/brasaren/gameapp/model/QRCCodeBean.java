/*
 * Wraps one DataBean holding a contact mobile number and a QR code string, both read-only and null
 * when absent.
 */
package com.brasaren.gameapp.model;

/**
 * Customer service QR code and contact number.
 */
public class QRCCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private String QRC;

        public String getMobile() {
            return mobile;
        }

        public String getQRC() {
            return QRC;
        }
    }
}
