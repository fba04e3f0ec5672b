package com.brasaren.gameapp.model;

import java.util.List;

/**
 * One page of games with new servers and the total count.
 */
public class StartServerGameList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<StartServerGameBean> list;

        public int getCount() {
            return count;
        }

        public List<StartServerGameBean> getList() {
            return list;
        }
    }
}
