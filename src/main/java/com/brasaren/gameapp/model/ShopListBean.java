/*
 * Wraps one page of trade entries: count is the total across pages and list holds this page. Each
 * entry carries ids, names, status, creation time, price and pay method, and all fields are
 * read-only.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * One page of account trade entries with the total count.
 */
public class ShopListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept apart from list.size() and 0 when absent.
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
            /**
             * id is an int while order_id is text; they are separate fields.
             */
            private int id;
            private String icon;
            private String title;
            /**
             * status is an int whose meanings this class does not fix, and it is 0 when absent.
             */
            private int status;
            private String order_id;
            private String gamename;
            private String nickname;
            private String servername;
            /**
             * create_time is a long, and no unit is enforced here.
             */
            private long create_time;
            /**
             * total_price and payway stay text.
             */
            private String total_price;
            private String payway;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getNickname() {
                return nickname;
            }

            public String getServername() {
                return servername;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getPayway() {
                return payway;
            }
        }
    }
}
