/*
 * Extends CouponListItem with an int select count that starts at 0 until it is set.
 */
package com.brasaren.gameapp.model;

public class CouponPay extends CouponListItem {
    private int selectCount;

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
