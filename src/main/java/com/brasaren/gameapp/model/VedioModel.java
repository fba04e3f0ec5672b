/*
 * A mutable card with a setter for every field. id can be set but has no getter, so only name,
 * description and resource id can be read back.
 */
package com.brasaren.gameapp.model;

/**
 * One reward video card built on the client.
 */
public class VedioModel {
    private String id;
    private String name;
    private String desc;
    /**
     * An Android resource id; it stays 0 until setResourceId is called.
     */
    private int resourceId;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
