/*
 * Game type list reply: data.list holds GameClassify entries, each an id and a name.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply listing the game types.
 */
public class GameClassifyListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GameClassify> list;

        public List<GameClassify> getList() {
            return list;
        }
    }

    public static class GameClassify {
        /**
         * typeid is a String, so compare it with equals(), not ==.
         */
        private String typeid;
        private String typename;

        public String getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }
    }
}
