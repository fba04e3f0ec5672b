/*
 * A category entry that extends BaseModel and can also hold a list of further ShopTypeModel
 * entries in data. One type therefore serves both as a response carrying many categories and as
 * each single category. Every other field is a String read and written through plain accessors.
 */
package com.brasaren.gameapp.model;

import java.util.List;

public class ShopTypeModel extends BaseModel {

    private String cateUnicon;
    /**
     * The element type is the class itself, so each element has its own data list, which is
     * usually null when unset.
     */
    private List<ShopTypeModel> data;

    /**
     * All category fields are Strings, including values like counts and sort keys.
     */
    private String cateName;
    private String cateNum;
    /**
     * If it is compared as text, "10" sorts before "9". Numeric ordering needs parsing first.
     */
    private String cateSort;
    /**
     * A String count, so arithmetic on it needs parsing, and null passes through its getter
     * unchanged.
     */
    private String goodCounts;
    private String cateStatus;
    private String cateIcon;

    public String getCateUnicon() {
        return cateUnicon;
    }

    public void setCateUnicon(String cateUnicon) {
        this.cateUnicon = cateUnicon;
    }

    public List<ShopTypeModel> getData() {
        return data;
    }

    public void setData(List<ShopTypeModel> data) {
        this.data = data;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCateNum() {
        return cateNum;
    }

    public void setCateNum(String cateNum) {
        this.cateNum = cateNum;
    }

    public String getCateSort() {
        return cateSort;
    }

    public void setCateSort(String cateSort) {
        this.cateSort = cateSort;
    }

    public String getGoodCounts() {
        return goodCounts;
    }

    public void setGoodCounts(String goodCounts) {
        this.goodCounts = goodCounts;
    }

    public String getCateStatus() {
        return cateStatus;
    }

    public void setCateStatus(String cateStatus) {
        this.cateStatus = cateStatus;
    }

    public String getCateIcon() {
        return cateIcon;
    }

    public void setCateIcon(String cateIcon) {
        this.cateIcon = cateIcon;
    }
}
