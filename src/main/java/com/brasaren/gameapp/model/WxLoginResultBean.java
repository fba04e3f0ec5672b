/*
 * Holds the login result flat, with no data wrapper: member id, token, phone, account, password
 * and the new-member flag.
 */
package com.brasaren.gameapp.model;

/**
 * WeChat login reply; type_status 1 marks a newly registered member.
 */
public class WxLoginResultBean {
    private String mem_id;
    private String user_token;
    private String mobile;
    private String account;
    private String password;
    /**
     * Reads 0 when unset, which does not count as newly registered.
     */
    private int type_status;

    public String getMem_id() {
        return mem_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public int getType_status() {
        return type_status;
    }
}
