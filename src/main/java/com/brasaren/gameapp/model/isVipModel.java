package com.brasaren.gameapp.model;

/**
 * Reply of the VIP check: data.vip is true for a member with VIP.
 */
public class isVipModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean vip;

        public boolean isVip() {
            return vip;
        }
    }
}
