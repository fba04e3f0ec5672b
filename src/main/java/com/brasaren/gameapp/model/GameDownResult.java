package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Download addresses of a game and its download count. An address of type "1" is a direct
 * package URL; other types are web pages.
 */
public class GameDownResult {
    private int downcnt;
    private List<GameDown> list;

    public int getDowncnt() {
        return downcnt;
    }

    public List<GameDown> getList() {
        return list;
    }

    public static class GameDown {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
