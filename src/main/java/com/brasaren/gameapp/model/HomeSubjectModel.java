package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Home page sections mb0..mb4: new games, the daily pick, hot types, newest and popular games.
 */
public class HomeSubjectModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Mb0Bean> mb0;
        private Mb1Bean mb1;
        private List<Mb2Bean> mb2;
        private List<Mb3Bean> mb3;
        private List<Mb4Bean> mb4;

        public List<Mb0Bean> getMb0() {
            return mb0;
        }

        public Mb1Bean getMb1() {
            return mb1;
        }

        public List<Mb2Bean> getMb2() {
            return mb2;
        }

        public List<Mb3Bean> getMb3() {
            return mb3;
        }

        public List<Mb4Bean> getMb4() {
            return mb4;
        }

        /**
         * A group of new games with its title and icon.
         */
        public static class Mb0Bean {
            private String title;
            private String icon;
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A game of the home sections. type is a comma-separated tag list; ctype "0" or empty
             * shows a pending download as "安装"; discount is empty when there is none.
             */
            public static class ListBean {
                private int gameId;
                private String gameName;
                private String icon;
                private String oneWord;
                private String size;
                private String type;
                private String ctype;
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

                public String getCtype() {
                    return ctype;
                }

                public String getDiscount() {
                    return discount;
                }
            }
        }

        /**
         * The daily pick: an image and its game.
         */
        public static class Mb1Bean {
            private String icon;
            private Mb0Bean.ListBean game;

            public String getIcon() {
                return icon;
            }

            public Mb0Bean.ListBean getGame() {
                return game;
            }
        }

        /**
         * A hot game type; id is the topic opened on a tap.
         */
        public static class Mb2Bean {
            private int id;
            private String title;
            private String icon;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * A topic of newest games.
         */
        public static class Mb3Bean {
            private int id;
            private String title;
            private String icon;
            private List<Mb0Bean.ListBean> list;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public List<Mb0Bean.ListBean> getList() {
                return list;
            }
        }

        /**
         * A popular game with its image.
         */
        public static class Mb4Bean {
            private String icon;
            private Mb0Bean.ListBean game;

            public String getIcon() {
                return icon;
            }

            public Mb0Bean.ListBean getGame() {
                return game;
            }
        }
    }
}
