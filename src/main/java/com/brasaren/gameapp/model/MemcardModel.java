package com.brasaren.gameapp.model;

/**
 * Member card reply. data holds the same type again with the card fields, so callers read
 * data.data.tatalAmount.
 */
public class MemcardModel {
    public MemcardModel data;
    public String tatalAmount;
    public String cardRule;
    public boolean alipay;
    public boolean wxpay;
}
