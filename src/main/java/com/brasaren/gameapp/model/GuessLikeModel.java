/*
 * Describes one suggested game per nested DataBean; the outer class declares no fields of its own.
 */
package com.brasaren.gameapp.model;

/**
 * Games offered as "you may like".
 */
public class GuessLikeModel {

    /**
     * A game; cType "0" or empty shows a pending download as "安装".
     */
    public static class DataBean {
        private int gameId;
        private String gameName;
        private String icon;
        private String oneWord;
        private String size;
        private String type;
        /**
         * cType is text, so the install label needs both "0" and "" checked; a test for only one
         * misses the other. Its getter is spelled getcType, with a lower-case c.
         */
        private String cType;

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getIcon() {
            return icon;
        }

        public String getOneWord() {
            return oneWord;
        }

        public String getSize() {
            return size;
        }

        public String getType() {
            return type;
        }

        public String getcType() {
            return cType;
        }
    }
}
