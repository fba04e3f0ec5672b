package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * Request of one page of messages: page, page size (offset), message type and member id, all as
 * text.
 */
public class ListRequestBean extends BaseRequestBean {
    private String page;
    private String offset;
    private String type;

    public void setPage(String page) {
        this.page = page;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The base request sends the member id as "mem_id".
     */
    public void setMem_id(String mem_id) {
        setMemId(mem_id);
    }
}
