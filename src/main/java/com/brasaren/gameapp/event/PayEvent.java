package com.brasaren.gameapp.event;

/**
 * VIP payment event. payType 1 asks for WeChat pay, 2 for Alipay, 0 reports a finished payment;
 * type is the VIP tier and amount its price.
 */
public class PayEvent {
    private final int payType;
    private final int type;
    private final String amount;

    public PayEvent(int payType, int type, String amount) {
        this.payType = payType;
        this.type = type;
        this.amount = amount;
    }

    public int getPayType() {
        return payType;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
