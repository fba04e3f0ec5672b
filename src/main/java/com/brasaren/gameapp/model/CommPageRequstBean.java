package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Request of one page: page number and page size (offset).
 */
public class CommPageRequstBean extends BaseRequestBean {
    private int page;
    private int offset;

    public void setPage(int page) {
        this.page = page;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
