package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of a game list page: data.list and the total count.
 */
public class GameBeanList extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<GameBean> list;

        public int getCount() {
            return count;
        }

        public List<GameBean> getList() {
            return list;
        }
    }
}
