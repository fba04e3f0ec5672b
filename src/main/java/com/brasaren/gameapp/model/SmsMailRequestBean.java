package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Request for a verification code sent by e-mail.
 */
public class SmsMailRequestBean extends BaseRequestBean {
    private String email;
    private String type;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }
}
