/*
 * Describes one resource entry with number, name, description, status, URL and an extra string,
 * and also serves as its own list wrapper. The data field holds further AppAdModel instances, so
 * the same class reads both the outer response, through the fields inherited from BaseModel, and
 * each entry in it.
 */
package com.brasaren.gameapp.model;

import java.util.List;

public class AppAdModel extends BaseModel {
    /**
     * Elements use the same getters as the outer object; the list is null until setData is called.
     */
    private List<AppAdModel> data;

    /**
     * Every field here is a String, including id, number and status, so checks against them must
     * use string equality.
     */
    private String appNum;
    private String id;
    private String resDescr;
    private String resName;
    private String resNum;
    private String resStatus;
    private String resUrl;
    private String resExtra;

    public List<AppAdModel> getData() {
        return data;
    }

    public void setData(List<AppAdModel> data) {
        this.data = data;
    }

    public String getAppNum() {
        return appNum;
    }

    public void setAppNum(String appNum) {
        this.appNum = appNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResDescr() {
        return resDescr;
    }

    public void setResDescr(String resDescr) {
        this.resDescr = resDescr;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResNum() {
        return resNum;
    }

    public void setResNum(String resNum) {
        this.resNum = resNum;
    }

    public String getResStatus() {
        return resStatus;
    }

    public void setResStatus(String resStatus) {
        this.resStatus = resStatus;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResExtra() {
        return resExtra;
    }

    public void setResExtra(String resExtra) {
        this.resExtra = resExtra;
    }
}
