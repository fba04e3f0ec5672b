/*
 * An event object that carries either one new message string or a pair of system and activity
 * message counts. Which constructor is used decides which of the two is filled in.
 */
package com.brasaren.gameapp.model;

public class MessageEvent {
    private String newMsg;
    private int sys_newmsg;
    private int act_newmsg;

    /**
     * Sets only the two counts, so newMsg stays null.
     */
    public MessageEvent(int sys_newmsg,int act_newmsg) {
        this.sys_newmsg=sys_newmsg;
        this.act_newmsg=act_newmsg;
    }

    /**
     * Sets only the text, so both counts stay 0 until their setters are called.
     */
    public MessageEvent(String newMsg) {
        this.newMsg = newMsg;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    public int getSys_newmsg() {
        return sys_newmsg;
    }

    public void setSys_newmsg(int sys_newmsg) {
        this.sys_newmsg = sys_newmsg;
    }

    public int getAct_newmsg() {
        return act_newmsg;
    }

    public void setAct_newmsg(int act_newmsg) {
        this.act_newmsg = act_newmsg;
    }
}
