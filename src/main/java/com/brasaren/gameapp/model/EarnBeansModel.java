package com.brasaren.gameapp.model;

/**
 * Earn-beans entries. position is a code ("99", "88", ...) that picks the entry's action; status
 * "1" means it is open.
 */
public class EarnBeansModel {

    public static class DataBeanX {

        public static class DataBean {
            private String status;
            private String position;
            private String img;

            public String getStatus() {
                return status;
            }

            public String getPosition() {
                return position;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
