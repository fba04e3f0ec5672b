package com.brasaren.gameapp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A menu entry with a drawable resource and a name. Entries made here are plain menu rows
 * (item type 1).
 */
public class CommMenu implements MultiItemEntity {
    private int icon;
    private String name;
    private int itemType = 1;

    public CommMenu(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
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
