package com.game.sdk.domain;

/**
 * Base of every request body that HttpParamsBuild encodes. The member id goes out as "mem_id"
 * and is left out of the JSON while unset.
 */
public class BaseRequestBean {
    private String mem_id;

    public void setMemId(String memId) {
        this.mem_id = memId;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }
}
