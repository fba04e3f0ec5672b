/*
 * Carries an integer type, and defines option codes 10 to 12 for take-down, delete and republish
 * and sale status codes 1 to 5, kept apart so the two sets never overlap.
 */
package com.brasaren.gameapp.event;

public class SellOptionEvent {
    public int type;
    //下架操作
    public static final int OPTION_CANCEL_SELL=10;
    //删除操作
    public static final int OPTION_DELETE_SELL=11;
    //重新发布
    public static final int OPTION_EDIT_SELL=12;

    //销售状态  1=>已客审核。2=>正常发布。3=已下架4=交易成功5审核失败
    public static final int STATUS_VARIFY=1;
    public static final int STATUS_ON=2;
    public static final int STATUS_OFF=3;
    public static final int STATUS_SOLD=4;
    public static final int STATUS_VARIFY_FAIL=5;

    public SellOptionEvent(int type) {
        this.type=type;
    }

}
