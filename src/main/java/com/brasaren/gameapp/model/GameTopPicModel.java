package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply listing the game topics (categories) with their ids and titles.
 */
public class GameTopPicModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
