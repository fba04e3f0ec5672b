package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of exchange records and the total count. A record is passed in an Intent, so it is
 * Serializable.
 */
public class ExchangeRecordData {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One exchange. createTime is in seconds; shippingStatus 1 is not shipped yet; isReal 2 is
     * goods sent to an address, 1 goods without delivery.
     */
    public static class ListBean implements Serializable {
        private String orderId;
        private String goods_name;
        private int num;
        private String ptbPrice;
        private long createTime;
        private int shippingStatus;
        private int isReal;
        private String address;
        private String mobile;
        private String note;

        public String getOrderId() {
            return orderId;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getNum() {
            return num;
        }

        public String getPtbPrice() {
            return ptbPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getShippingStatus() {
            return shippingStatus;
        }

        public int getIsReal() {
            return isReal;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNote() {
            return note;
        }
    }
}
