/*
 * A request body that holds only one String, shareid, set through its setter.
 */
package com.brasaren.gameapp.model;

public class NotifyShareOkRequestBean {
    /**
     * 分享的id
     */
    private String shareid;

    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }
}
