/*
 * A flat order bean. Apart from order, each field holds one value of the WeChat pay request as
 * text, the timestamp included.
 */
package com.brasaren.gameapp.model;

/**
 * WeChat pay order: the fields the pay request needs, and the order number.
 */
public class WxOrderInfoBean {
    private String order;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * Stored as text rather than as a number; no conversion happens here.
     */
    private String timeStamp;
    private String sign;

    public String getOrder() {
        return order;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
