package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Page request for the accounts on sale with the given status.
 */
public class SaleOutPageBean extends BaseRequestBean {
    private int page;
    private int offset;
    private String status;

    public void setPage(int page) {
        this.page = page;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
