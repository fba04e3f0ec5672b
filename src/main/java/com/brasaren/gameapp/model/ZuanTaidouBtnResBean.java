/*
 * Nests ResultBean inside DataBean. Neither outer class holds any fields; each ResultBean gives
 * one button's name, two image texts and an icon state.
 */
package com.brasaren.gameapp.model;

/**
 * Earning entry buttons.
 */
public class ZuanTaidouBtnResBean {
    public static class DataBean {
        /**
         * One button; icon_status 1 uses img_two.
         */
        public static class ResultBean {
            private String name;
            private String img;
            private String img_two;
            /**
             * An unset value reads 0, which is not 1.
             */
            private int icon_status;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getImg_two() {
                return img_two;
            }

            public int getIcon_status() {
                return icon_status;
            }
        }
    }
}
