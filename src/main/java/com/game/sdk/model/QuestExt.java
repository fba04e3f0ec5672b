package com.game.sdk.model;

import java.io.Serializable;

/**
 * Task details ("questExt" of a TaskListModel). Every value is text as the server sends it.
 */
public class QuestExt implements Serializable {
    /**
     * Id of the game the task is about.
     */
    private String game_id;
    private String icon;
    private String banner;
    private String docDesc;
    /**
     * Play time the task asks for, a whole number as text; empty for none.
     */
    private String duration;
    /**
     * Sign-in stages, comma-separated.
     */
    private String stage;
    /**
     * Reward of each stage, comma-separated, in the order of stage.
     */
    private String perReward;
    /**
     * Goods rewards of the sign-in stages.
     */
    private String staReward;
    private String num;
    private String activityId;

    public String getGame_id() {
        return game_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getDocDesc() {
        return docDesc;
    }

    public String getDuration() {
        return duration;
    }

    public String getStage() {
        return stage;
    }

    public String getPerReward() {
        return perReward;
    }

    public String getStaReward() {
        return staReward;
    }

    public String getNum() {
        return num;
    }

    public String getActivityId() {
        return activityId;
    }
}
