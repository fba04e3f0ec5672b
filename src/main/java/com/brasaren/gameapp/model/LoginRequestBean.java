/*
 * Adds the login fields to those of the base request. The fields have setters but no getters here.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Account login request.
 */
public class LoginRequestBean extends BaseRequestBean {
    private String username;
    private String password;
    private String deviceToken;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
