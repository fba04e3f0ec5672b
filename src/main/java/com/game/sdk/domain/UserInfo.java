package com.game.sdk.domain;

/**
 * One saved login: user name and password, as UserLoginInfodao keeps them.
 */
public class UserInfo {
    public String username;
    public String password;

    public UserInfo() {
    }

    public UserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
