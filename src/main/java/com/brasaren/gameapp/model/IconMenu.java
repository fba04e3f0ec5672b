package com.brasaren.gameapp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A menu entry with an icon URL and a name; itemType picks the row layout.
 */
public class IconMenu implements MultiItemEntity {
    private String icon;
    private String name;
    private int itemType;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
