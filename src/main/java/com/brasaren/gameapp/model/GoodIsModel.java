package com.brasaren.gameapp.model;

/**
 * Event posted when a goods item is added to or removed from the cart. message is "添加成功" or
 * "删除成功".
 */
public class GoodIsModel {
    private String message;
    private int goodId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }
}
