/*
 * Gift list reply: data.list holds GiftListItem entries, the same type used by GameBean.giftlist
 * and GiftDetail.data.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of a game's gift list.
 */
public class GiftBeanList extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GiftListItem> list;

        public List<GiftListItem> getList() {
            return list;
        }
    }
}
