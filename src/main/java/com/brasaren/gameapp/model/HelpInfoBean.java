package com.brasaren.gameapp.model;

/**
 * Customer service contacts: the QQ numbers and the phone number.
 */
public class HelpInfoBean {
    private String[] qq;
    private String tel;

    public String[] getQq() {
        return qq;
    }

    public String getTel() {
        return tel;
    }
}
