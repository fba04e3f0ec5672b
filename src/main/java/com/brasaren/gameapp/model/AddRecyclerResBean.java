package com.brasaren.gameapp.model;

/**
 * Reply to a recycling claim. titaniumBeans is text, totalBeans is a number.
 */
public class AddRecyclerResBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String titaniumBeans;
        private int totalBeans;
        private String videoReward;

        public String getTitaniumBeans() {
            return titaniumBeans;
        }

        public int getTotalBeans() {
            return totalBeans;
        }

        public String getVideoReward() {
            return videoReward;
        }
    }
}
