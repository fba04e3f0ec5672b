/*
 * Serializable holder for landing-page settings such as the page URL, display texts, image
 * addresses, callback strings and a seconds count. Each getter and setter reads or writes one
 * field directly with no checks, so unset fields keep the Java defaults of null, 0 or false.
 */
package com.dranero.reward.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes older serialized instances fail to deserialize.
 */
public class LandPageBean implements Serializable {

    /**
     * Every field is a String, int or boolean, all serializable; a new field of a non-serializable
     * type would make serialization throw.
     */
    private String url;
    private int style;
    private int showBack;
    private String clickTips;
    private String backTips;
    private String rightCountingImg;
    private String rightEndImg;
    private int seconds;
    private String callback;
    private String giveUpCallback;
    private String completeCallback;
    /**
     * These two are public as well as having accessors, so code may write them directly; both
     * routes reach the same field.
     */
    public String topCompleteMsg;
    public String bottomCompleteMsg;
    private boolean showStatusBar;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getShowBack() {
        return showBack;
    }

    public void setShowBack(int showBack) {
        this.showBack = showBack;
    }

    public String getClickTips() {
        return clickTips;
    }

    public void setClickTips(String clickTips) {
        this.clickTips = clickTips;
    }

    public String getBackTips() {
        return backTips;
    }

    public void setBackTips(String backTips) {
        this.backTips = backTips;
    }

    public String getRightCountingImg() {
        return rightCountingImg;
    }

    public void setRightCountingImg(String rightCountingImg) {
        this.rightCountingImg = rightCountingImg;
    }

    public String getRightEndImg() {
        return rightEndImg;
    }

    public void setRightEndImg(String rightEndImg) {
        this.rightEndImg = rightEndImg;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getCompleteCallback() {
        return completeCallback;
    }

    public void setCompleteCallback(String completeCallback) {
        this.completeCallback = completeCallback;
    }

    public String getGiveUpCallback() {
        return giveUpCallback;
    }

    public void setGiveUpCallback(String giveUpCallback) {
        this.giveUpCallback = giveUpCallback;
    }

    public String getTopCompleteMsg() {
        return topCompleteMsg;
    }

    public void setTopCompleteMsg(String topCompleteMsg) {
        this.topCompleteMsg = topCompleteMsg;
    }

    public String getBottomCompleteMsg() {
        return bottomCompleteMsg;
    }

    public void setBottomCompleteMsg(String bottomCompleteMsg) {
        this.bottomCompleteMsg = bottomCompleteMsg;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }
}
