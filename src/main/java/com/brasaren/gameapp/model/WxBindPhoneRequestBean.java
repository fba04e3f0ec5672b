/*
 * Adds a mobile number and an smscode to BaseRequestBean. Both setters return this, so calls can
 * be chained.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

public class WxBindPhoneRequestBean extends BaseRequestBean {

    private String mobile;

    private String smscode;

    /**
     * Stores into the mobile field, even though the setter is named setPhone.
     */
    public WxBindPhoneRequestBean setPhone(String phone) {
        this.mobile = phone;
        return this;
    }

    public WxBindPhoneRequestBean setSmscode(String smscode) {
        this.smscode = smscode;
        return this;
    }
}
