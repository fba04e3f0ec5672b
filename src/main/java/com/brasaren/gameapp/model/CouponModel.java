package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A voucher (coupon). One class serves as the list reply (data) and as each voucher; it is passed
 * to the detail screen in an Intent. startTime and endTime are in seconds; status 0 is unused,
 * 1 used, 2 expired.
 */
public class CouponModel extends BaseModel implements Serializable {
    private List<CouponModel> data;

    private int id;
    private String name;
    private String img;
    private String descr;
    private String content;
    private String partMethod;
    private long startTime;
    private long endTime;
    private int status;
    private NormalGameBean game;

    /**
     * Client-side rows: a pay choice (icon, text) and a detail line (title, text).
     */
    private int icon;
    private String sName;
    private boolean selected;

    /**
     * A pay choice of the postage dialog: its icon and its text.
     */
    public CouponModel(int icon, String sName) {
        this.icon = icon;
        this.sName = sName;
    }

    /**
     * A detail line: its title in name and its text in descr.
     */
    public CouponModel(String name, String descr) {
        this.name = name;
        this.descr = descr;
    }

    public List<CouponModel> getData() {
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

    public String getContent() {
        return content;
    }

    public String getPartMethod() {
        return partMethod;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public NormalGameBean getGame() {
        return game;
    }

    public int getIcon() {
        return icon;
    }

    public String getsName() {
        return sName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
