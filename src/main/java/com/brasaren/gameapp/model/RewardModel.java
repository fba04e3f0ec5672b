/*
 * Holds a list of reward tiers, each with a name and a description as text. The list and its
 * entries are read-only here, and the list may be null when absent.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Invitation reward tiers.
 */
public class RewardModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String rewardName;
        private String rewardDesc;

        public String getRewardName() {
            return rewardName;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }
    }
}
