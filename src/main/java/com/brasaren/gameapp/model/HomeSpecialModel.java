package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Home page specials: recommendations and topics, each topic with its games.
 */
public class HomeSpecialModel {

    public static class DataBean {

        /**
         * A recommended block; only blocks with isTop 4 are shown. iconAppId is the game the
         * header image opens.
         */
        public static class RecommendationsBean {
            private int id;
            private String title;
            private String icon;
            private int iconAppId;
            private int isTop;
            private List<TopicsBean.ListBean> list;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public int getIconAppId() {
                return iconAppId;
            }

            public int getIsTop() {
                return isTop;
            }

            public List<TopicsBean.ListBean> getList() {
                return list;
            }
        }

        /**
         * A topic with its games; only topics with isTop 3 are shown.
         */
        public static class TopicsBean {
            private int id;
            private String title;
            private String icon;
            private int iconAppId;
            private int isTop;
            private List<ListBean> list;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public int getIconAppId() {
                return iconAppId;
            }

            public int getIsTop() {
                return isTop;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A game of a topic. type is a comma-separated tag list; cType "0" or empty shows a
             * pending download as "安装"; discount is empty when there is none.
             */
            public static class ListBean {
                private int gameId;
                private String gameName;
                private String icon;
                private String oneWord;
                private String size;
                private String type;
                private String cType;
                private String discount;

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

                public String getDiscount() {
                    return discount;
                }
            }
        }
    }
}
