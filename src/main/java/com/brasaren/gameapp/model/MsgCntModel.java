/*
 * Holds two int message counts, sysmsg and usrmsg, which both start at 0 and are changed only
 * through the setters.
 */
package com.brasaren.gameapp.model;

public class MsgCntModel {
    private int sysmsg;
    private int usrmsg;

    public int getSysmsg() {
        return sysmsg;
    }

    public void setSysmsg(int sysmsg) {
        this.sysmsg = sysmsg;
    }

    public int getUsrmsg() {
        return usrmsg;
    }

    public void setUsrmsg(int usrmsg) {
        this.usrmsg = usrmsg;
    }
}
