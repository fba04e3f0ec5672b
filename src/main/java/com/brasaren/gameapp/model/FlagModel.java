package com.brasaren.gameapp.model;

/**
 * Reply naming the cooperation type of a game in data.flag ("SDK", "合作CPS", ...).
 */
public class FlagModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
