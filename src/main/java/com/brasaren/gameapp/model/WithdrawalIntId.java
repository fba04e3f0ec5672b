package com.brasaren.gameapp.model;

/**
 * One variant of a withdrawal amount: its type, config id, remark and condition.
 */
public class WithdrawalIntId {
    private int type;
    private int id;
    private String remark;
    private String condition;

    public WithdrawalIntId(int type, int id, String remark, String condition) {
        this.type = type;
        this.id = id;
        this.remark = remark;
        this.condition = condition;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getCondition() {
        return condition;
    }
}
