package com.brasaren.gameapp.model;

/**
 * Sign-in reward goods; the reply holds the goods in data. isReal is a number as text.
 */
public class YoutayGoodsModel {
    private YoutayGoodsModel data;
    private String goodsName;
    private String originalImg;
    private String isReal;
    private double integral;
    private double ptbPrice;

    public YoutayGoodsModel getData() {
        return data;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getIsReal() {
        return isReal;
    }

    public double getIntegral() {
        return integral;
    }

    public double getPtbPrice() {
        return ptbPrice;
    }
}
