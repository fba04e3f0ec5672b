package com.brasaren.gameapp.model;

import java.util.List;

/**
 * A one-off hot task. One class serves as the list reply (data) and as each task. isComplete is
 * "0" open, "2" done but not reported, "1" finished; questNum is the task code ("C10001", ...).
 */
public class HotActivityModel extends BaseModel {
    private List<HotActivityModel> data;

    private int id;
    private String questId;
    private String questNum;
    private String questName;
    private String rewardBean;
    private String isComplete;
    private String comDegree;
    private String deviceId;
    private int increase;

    public List<HotActivityModel> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getQuestId() {
        return questId;
    }

    public String getQuestNum() {
        return questNum;
    }

    public String getQuestName() {
        return questName;
    }

    public String getRewardBean() {
        return rewardBean;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getComDegree() {
        return comDegree;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIncrease() {
        return increase;
    }
}
