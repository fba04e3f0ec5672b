/*
 * Serializable set of options for opening a web page: the URL, a callback string, several boolean
 * display switches and a status-bar colour kept as text. Plain accessors read and write each field
 * without validation.
 */
package com.dranero.reward.bean;

import java.io.Serializable;

public class OpenPageBean implements Serializable {

    private String url;
    private String callback;
    /**
     * The field is named isRefresh but its accessors are isRefresh() and setRefresh(), so
     * bean-style tools see the property as refresh.
     */
    private boolean isRefresh;
    private boolean hasNavigation;
    /**
     * Held as a String with no parsing here, so any format check falls to whoever reads it.
     */
    private String statusBarColor;
    private boolean showStatusBar;
    private boolean pullRefreshEnable;
    private boolean insertActivity;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isHasNavigation() {
        return hasNavigation;
    }

    public void setHasNavigation(boolean hasNavigation) {
        this.hasNavigation = hasNavigation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public boolean isPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnable = pullRefreshEnable;
    }

    public boolean isInsertActivity() {
        return insertActivity;
    }

    public void setInsertActivity(boolean insertActivity) {
        this.insertActivity = insertActivity;
    }
}
