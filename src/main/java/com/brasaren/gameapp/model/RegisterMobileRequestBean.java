/*
 * Collects mobile, password, SMS code, SMS type and device token through setters only, extending
 * BaseRequestBean so the fields can be sent as one request.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Register or reset a password with a phone number and its SMS code.
 */
public class RegisterMobileRequestBean extends BaseRequestBean {
    private String mobile;
    private String password;
    private String smscode;
    /**
     * smstype is text, and this class does not check its accepted values.
     */
    private String smstype;
    private String deviceToken;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
