/*
 * Holds one entry, with member id, icon, user name, bean count and rank. It can also act as a
 * wrapper whose data list holds more entries of the same type.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

public class WelfareSort implements Serializable {

    private int memId;
    private String icon;
    private String userName;
    private int bean;
    private int rank;

    private List<WelfareSort> data;

    public List<WelfareSort> getData() {
        return data;
    }

    public void setData(List<WelfareSort> data) {
        this.data = data;
    }

    public int getMemId() {
        return memId;
    }

    public void setMemId(int memId) {
        this.memId = memId;
    }

    /**
     * Every read prepends a fixed host prefix, while setIcon stores the raw value. Passing this
     * result back into setIcon therefore doubles the prefix, and a null icon reads as the prefix
     * followed by the text null.
     */
    public String getIcon() {
        return "http://static.example" + icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
