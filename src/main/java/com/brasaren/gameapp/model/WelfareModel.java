/*
 * Uses the same self-typed pattern: the list reply's data holds WelfareModel entries, and each
 * entry is one project with its publisher and an advert object for the project's page. Only
 * isAttention can be changed after loading.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * A welfare project in the lists; the list reply holds the projects in data. startTIme is in seconds,
 * createTime in milliseconds; status 2 is running and 3 done; isAttention 0 is not followed.
 */
public class WelfareModel {
    private List<WelfareModel> data;
    private int id;
    private String name;
    private String img;
    private String descr;
    private String address;
    /**
     * An unset status reads 0, which is neither running nor done.
     */
    private int status;
    private int isAttention;
    private int raiseBean;
    private int curBean;
    private int partnerNum;
    /**
     * startTIme is in seconds and createTime in milliseconds, so they differ by a factor of 1000:
     * 5 seconds is 5 here but 5000 in createTime.
     */
    private long startTIme;
    private long createTime;
    private PublisherBean publisher;
    /**
     * WelfareFlow is Serializable, so this advert can go into an Intent extra on its own;
     * WelfareModel itself does not implement Serializable.
     */
    private WelfareFlow dataFlow;

    public List<WelfareModel> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDescr() {
        return descr;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getRaiseBean() {
        return raiseBean;
    }

    public int getCurBean() {
        return curBean;
    }

    public int getPartnerNum() {
        return partnerNum;
    }

    public long getStartTIme() {
        return startTIme;
    }

    public long getCreateTime() {
        return createTime;
    }

    public PublisherBean getPublisher() {
        return publisher;
    }

    public WelfareFlow getDataFlow() {
        return dataFlow;
    }

    public static class PublisherBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
