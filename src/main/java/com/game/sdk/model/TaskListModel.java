package com.game.sdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * A task of the task centre ("query/quest"), and the reply that lists them: the list comes in
 * "data", one task per entry. Flags and counts are text as the server sends them, e.g.
 * isComplete "0" open, "1" done, "2" reward taken; comDegree "done/total" such as "3/7".
 */
public class TaskListModel implements Serializable {
    private List<TaskListModel> data;
    private String id;
    private String questNum;
    private String questName;
    private String tagName;
    private String comDegree;
    private String isComplete;
    private String isOwn;
    private String increase;
    private String rewardBean;
    private String packageName;
    private String deviceId;
    private QuestExt questExt;

    public List<TaskListModel> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestNum() {
        return questNum;
    }

    public void setQuestNum(String questNum) {
        this.questNum = questNum;
    }

    public String getQuestName() {
        return questName;
    }

    public void setQuestName(String questName) {
        this.questName = questName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getComDegree() {
        return comDegree;
    }

    public void setComDegree(String comDegree) {
        this.comDegree = comDegree;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getIsOwn() {
        return isOwn;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getRewardBean() {
        return rewardBean;
    }

    public void setRewardBean(String rewardBean) {
        this.rewardBean = rewardBean;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public QuestExt getQuestExt() {
        return questExt;
    }
}
