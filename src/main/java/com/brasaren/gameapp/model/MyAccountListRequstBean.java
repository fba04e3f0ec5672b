package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Request for the member's sub-accounts in one game.
 */
public class MyAccountListRequstBean extends BaseRequestBean {
    private String gameid;

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }
}
