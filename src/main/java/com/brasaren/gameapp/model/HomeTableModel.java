package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Home page navigation: the banners and the grid of navigation entries.
 */
public class HomeTableModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannersBean> banners;
        private List<NavigationsBean> navigations;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<NavigationsBean> getNavigations() {
            return navigations;
        }

        /**
         * A banner: slideName tells its kind ("app_home", "URL", "VIP", ...), targetId the game
         * it opens.
         */
        public static class BannersBean {
            private String slideName;
            private String slidePic;
            private int targetId;

            public String getSlideName() {
                return slideName;
            }

            public String getSlidePic() {
                return slidePic;
            }

            public int getTargetId() {
                return targetId;
            }
        }

        /**
         * A navigation entry: speciallist (a topic id as text) or func (a function code such as
         * "FN006") says what it opens.
         */
        public static class NavigationsBean {
            private String name;
            private String img;
            private String func;
            private String speciallist;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getFunc() {
                return func;
            }

            public String getSpeciallist() {
                return speciallist;
            }
        }
    }
}
