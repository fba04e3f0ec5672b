/*
 * Collects username, e-mail, new password, code and type through setters only. It extends
 * BaseRequestBean so the values can be sent as a request, and nothing here reads them back.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Password reset by e-mail code.
 */
public class PwdFindRequestBean extends BaseRequestBean {
    private String username;
    private String email;
    private String password;
    private String code;
    /**
     * type is text, and this class does not check its accepted values.
     */
    private String type;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
