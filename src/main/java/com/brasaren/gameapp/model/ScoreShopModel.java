/*
 * The same class serves as one goods item and as the list reply, which carries item objects of
 * this class in data. Most fields have both getter and setter, so a screen can build or adjust an
 * item before passing it on. numberPurchased and whetherCollect are read-only, while storeCount,
 * onSale, freight and the time fields have setters but no getters. Being Serializable, its
 * non-transient fields, including the nested data list, travel with it as an extra.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop goods item; the goods list reply uses the same type, with the items in data. isReal "2"
 * marks a real (shipped) item. Passed between screens as a Serializable extra.
 */
public class ScoreShopModel implements Serializable {
    /**
     * Has no setter, so on a single item it stays null unless filled from outside. Serializing a
     * reply also serializes every item in it.
     */
    private List<ScoreShopModel> data;
    /**
     * id is text while goodsId is an int; they are separate values, and setting one leaves the
     * other unchanged.
     */
    private String id;
    private int goodsId;
    private String goodsName;
    private String goodsContent;
    private String goodsIntro;
    private String goodsSource;
    private String originalImg;
    /**
     * integral is a double, so printing it directly turns 100 into "100.0".
     */
    private double integral;
    /**
     * ptbPrice is text while marketPrice is an int, so convert before comparing them.
     */
    private String ptbPrice;
    private int marketPrice;
    /**
     * remainCount can be read back, but storeCount has only a setter, so the stock total cannot be
     * read through this class.
     */
    private int remainCount;
    private int storeCount;
    /**
     * Compare as a string, for example "2".equals(isReal), which is false when isReal is null; any
     * other value means the item is not real.
     */
    private String isReal;
    private boolean onSale;
    /**
     * createTime, lastUpdate and onTime are ints with setters only.
     */
    private int createTime;
    private int lastUpdate;
    private int onTime;
    private int freight;
    private String cateNum;
    /**
     * numberPurchased and whetherCollect are text with getters only.
     */
    private String numberPurchased;
    private String whetherCollect;

    public List<ScoreShopModel> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public void setGoodsIntro(String goodsIntro) {
        this.goodsIntro = goodsIntro;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getPtbPrice() {
        return ptbPrice;
    }

    public void setPtbPrice(String ptbPrice) {
        this.ptbPrice = ptbPrice;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setLastUpdate(int lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setOnTime(int onTime) {
        this.onTime = onTime;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getCateNum() {
        return cateNum;
    }

    public void setCateNum(String cateNum) {
        this.cateNum = cateNum;
    }

    public String getNumberPurchased() {
        return numberPurchased;
    }

    public String getWhetherCollect() {
        return whetherCollect;
    }
}
