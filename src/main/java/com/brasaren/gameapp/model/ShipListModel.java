package com.brasaren.gameapp.model;

/**
 * One logistics step of an order.
 */
public class ShipListModel {
    private String remark;
    private String datetime;

    public String getRemark() {
        return remark;
    }

    public String getDatetime() {
        return datetime;
    }
}
