/*
 * Carries a pay type and a bound flag, set once in the constructor and readable through getters or
 * public fields.
 */
package com.brasaren.gameapp.event;

public class BindEvent {
    public boolean isBind;
    public int payType;

    public BindEvent(int payType,boolean isBind) {
        this.payType= payType;
        this.isBind = isBind;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isBind() {
        return isBind;
    }
}
