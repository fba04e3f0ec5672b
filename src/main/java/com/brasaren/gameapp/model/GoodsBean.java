/*
 * Goods record read as a BaseModel response whose data field is a second GoodsBean holding the
 * actual goods values. getData does not return that nested bean: it copies seventeen of its values
 * one by one into a new ScoreShopModel. The outer bean's own flat fields are never read by that
 * copy.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;

public class GoodsBean extends BaseModel implements Serializable {

    /**
     * Nested payload of the same type; getData reads only this object, never the flat fields
     * declared below.
     */
    private GoodsBean data;

    private String isReal;
    private String originalImg;
    private String goodsIntro;
    private int onTime;
    private int lastUpdate;
    private int freight;
    /**
     * integral and ptbPrice are doubles, while marketPrice and freight are ints, so only the first
     * two can carry fractions.
     */
    private double integral;
    private boolean isOnSale;
    private int storeCount;
    private int remainCount;
    private int marketPrice;
    private double ptbPrice;
    private String goodsSource;
    private int createTime;
    private String goodsContent;
    private String goodsName;
    private int goodsId;

    /**
     * Precondition: data must be non-null, because the first copy dereferences it and a missing
     * payload throws NullPointerException. Each call builds a new ScoreShopModel from the nested
     * bean's current values, so two calls return two distinct objects.
     */
    public ScoreShopModel getData() {

        ScoreShopModel scoreShopModel = new ScoreShopModel();
        scoreShopModel.setCreateTime(data.getCreateTime());
        scoreShopModel.setFreight(data.getFreight());
        scoreShopModel.setGoodsContent(data.getGoodsContent());
        scoreShopModel.setGoodsId(data.getGoodsId());
        scoreShopModel.setGoodsIntro(data.getGoodsIntro());
        scoreShopModel.setGoodsName(data.getGoodsName());
        scoreShopModel.setGoodsSource(data.getGoodsSource());
        scoreShopModel.setIntegral(data.getIntegral());
        scoreShopModel.setOnSale(data.isOnSale());
        scoreShopModel.setIsReal(data.getIsReal());
        scoreShopModel.setLastUpdate(data.getLastUpdate());
        scoreShopModel.setMarketPrice(data.getMarketPrice());
        scoreShopModel.setOnTime(data.getOnTime());
        scoreShopModel.setOriginalImg(data.getOriginalImg());
        // The double price is passed on as text: String.valueOf(12.5) gives "12.5", and a whole
        // value such as 12.0 gives "12.0", not "12".
        scoreShopModel.setPtbPrice(String.valueOf(data.getPtbPrice()));
        scoreShopModel.setRemainCount(data.getRemainCount());
        scoreShopModel.setStoreCount(data.getStoreCount());
        return scoreShopModel;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPtbPrice() {
        return ptbPrice;
    }

    public void setPtbPrice(double ptbPrice) {
        this.ptbPrice = ptbPrice;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public String getGoodsIntro() {
        return goodsIntro;
    }

    public void setGoodsIntro(String goodsIntro) {
        this.goodsIntro = goodsIntro;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    /**
     * The setter drops the "is" prefix, and getData relies on this pair when it copies the sale
     * flag.
     */
    public void setOnSale(boolean onSale) {
        isOnSale = onSale;
    }

    public int getOnTime() {
        return onTime;
    }

    public void setOnTime(int onTime) {
        this.onTime = onTime;
    }

    public int getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(int lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }
}
