package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Delete request for one message; the member id comes from the base request fields.
 */
public class MessageDeleteRequestBean extends BaseRequestBean {
    private String msgid;

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
