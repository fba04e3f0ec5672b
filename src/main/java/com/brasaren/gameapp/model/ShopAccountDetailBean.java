/*
 * Wraps one DataBean describing an account listing: game id and name, icon, seller id, server
 * name, prices as text, creation time, title, description, an image list, the is_self flag and an
 * OrderBean with trade flags. Everything is read-only here.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Detail of one game account on sale. create_time is in seconds; is_self 1 shows the buy
 * button and 2 hides it; an order with is_buy or is_sell 2 is already traded.
 */
public class ShopAccountDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gameid;
        private String gamename;
        private String icon;
        private String mg_mem_id;
        private String servername;
        /**
         * total_price and charge are text and must be parsed before arithmetic.
         */
        private String total_price;
        private String charge;
        /**
         * Seconds held in a long; multiply by 1000 for a millisecond value, so 60 becomes 60000.
         */
        private long create_time;
        private String title;
        private String description;
        private List<String> image;
        /**
         * Any value other than 1 or 2, including the default 0 when absent, matches neither button
         * case.
         */
        private int is_self;
        /**
         * Can be null when absent, so check it before reading is_buy or is_sell.
         */
        private OrderBean order;

        public int getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getIcon() {
            return icon;
        }

        public String getMg_mem_id() {
            return mg_mem_id;
        }

        public String getServername() {
            return servername;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCharge() {
            return charge;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getImage() {
            return image;
        }

        public int getIs_self() {
            return is_self;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            /**
             * Either flag equal to 2 marks the order as traded; the default 0 does not.
             */
            private int is_buy;
            private int is_sell;

            public int getIs_buy() {
                return is_buy;
            }

            public int getIs_sell() {
                return is_sell;
            }
        }
    }
}
