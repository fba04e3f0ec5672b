/*
 * Parses the member's games: data carries a count and one ListBean per game.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Games the member plays, with the number of accounts on sale in each.
 */
public class MyGameBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This count is an int covering the whole list. Each ListBean's count is text, the number
         * of accounts on sale in that one game, and the two are different values.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String icon;
            private String gamename;
            private String count;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getGamename() {
                return gamename;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
