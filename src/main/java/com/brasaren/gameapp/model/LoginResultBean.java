package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Login reply. When userlist holds more than one account, the user picks one and logs in again.
 */
public class LoginResultBean {
    private String mem_id;
    private String user_token;
    private List<String> userlist;

    public String getMem_id() {
        return mem_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public List<String> getUserlist() {
        return userlist;
    }
}
