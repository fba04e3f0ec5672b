/*
 * Holds the parsed cart reply: the base reply fields come from BaseModel, and data wraps the msg
 * list with one MsgBean per cart entry. Every field is private and has only a getter, so the
 * values are set only by whatever fills the fields directly.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply listing the member's shopping cart in data.msg.
 */
public class GoodsCarListResBean extends BaseModel {
    /**
     * data stays null when a reply carries none, so check it before calling getMsg.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MsgBean> msg;

        public List<MsgBean> getMsg() {
            return msg;
        }

        /**
         * A cart entry. isReal 2 is goods that need postage, 1 and 3 need none; ptbPrice is a
         * decimal text; cateNum "G099" needs a VIP check.
         */
        public static class MsgBean {
            /**
             * id and goodId are separate fields; goodId is the value GoodIsModel also carries when
             * an item is added to or removed from the cart.
             */
            private int id;
            private int goodId;
            private String goodsName;
            private String goodsSource;
            private String originalImg;
            /**
             * The price stays text, such as "12.50", so any sum must parse it first, and a null or
             * malformed value fails there.
             */
            private String ptbPrice;
            private String cateNum;
            /**
             * isReal is an int, so a reply without it reads as 0, which matches none of the codes
             * 1, 2 or 3.
             */
            private int isReal;
            private int num;
            private int remainCount;

            public int getId() {
                return id;
            }

            public int getGoodId() {
                return goodId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsSource() {
                return goodsSource;
            }

            public String getOriginalImg() {
                return originalImg;
            }

            public String getPtbPrice() {
                return ptbPrice;
            }

            public String getCateNum() {
                return cateNum;
            }

            public int getIsReal() {
                return isReal;
            }

            public int getNum() {
                return num;
            }

            public int getRemainCount() {
                return remainCount;
            }
        }
    }
}
