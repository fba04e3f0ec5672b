package com.brasaren.gameapp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list row of a multi-type adapter: the item type picks the layout, and data holds whatever that
 * row type binds (a bean or a list), which the adapter casts back.
 */
public class MultiTypeItem implements MultiItemEntity {
    private int itemType;
    private Object data;

    public MultiTypeItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
