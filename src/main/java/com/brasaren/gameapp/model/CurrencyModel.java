package com.brasaren.gameapp.model;

/**
 * The member's voucher quota. One class serves as the reply and as the quota in data.
 */
public class CurrencyModel extends BaseModel {
    private CurrencyModel data;

    private int quotaId;
    private int quota;
    private int remain;

    public CurrencyModel getData() {
        return data;
    }

    public int getQuotaId() {
        return quotaId;
    }

    public int getQuota() {
        return quota;
    }

    public int getRemain() {
        return remain;
    }
}
