package com.brasaren.gameapp.model;

/**
 * One withdrawal option of an amount: the variant's type and id with its condition (a number as
 * text) and the amount.
 */
public class TiXianChoose {
    private String momey;
    private int type;
    private int id;
    private String condition;

    public TiXianChoose(String momey, WithdrawalIntId withdrawalIntId, String condition) {
        this.momey = momey;
        this.type = withdrawalIntId.getType();
        this.id = withdrawalIntId.getId();
        this.condition = condition;
    }

    public String getMomey() {
        return momey;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getCondition() {
        return condition;
    }
}
